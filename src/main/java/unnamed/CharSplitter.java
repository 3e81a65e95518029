package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits text into pieces; limit caps how many pieces are produced.
 */
public final class CharSplitter {
    public final SplitStrategy strategy;
    public final boolean trimEmpty;
    public final CharFilter separator;
    public final int limit;

    public CharSplitter(SplitStrategy strategy, boolean trimEmpty, NamedCharFilter separator, int limit) {
        this.strategy = strategy;
        this.trimEmpty = trimEmpty;
        this.separator = separator;
        this.limit = limit;
    }

    public static CharSplitter onChar(char c) {
        SingleCharFilter matcher = new SingleCharFilter(c);
        // Integer.MAX_VALUE places no practical cap on the number of pieces.
        return new CharSplitter(new SplitStrategy(matcher, 2), false, EmptyCharFilter.INSTANCE, Integer.MAX_VALUE);
    }

    public final List split(CharSequence charSequence) {
        // A null input throws NullPointerException here.
        charSequence.getClass();
        SplitStrategy strategy = this.strategy;
        strategy.getClass();
        com.google.common.base.O0 iterator = new SplitIterator(strategy, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (iterator.O()) {
            arrayList.add((String) iterator.o());
        }
        // The result is read-only; callers cannot add to or change the returned pieces.
        return Collections.unmodifiableList(arrayList);
    }
}
