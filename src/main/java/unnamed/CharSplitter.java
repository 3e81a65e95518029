/*
 * Splits text into an unmodifiable list of strings using a Guava Splitter; onChar builds one that
 * breaks at every occurrence of a single character.
 */
package unnamed;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CharSplitter {
    public final Splitter strategy;
    public final boolean trimEmpty;
    public final CharMatcher separator;
    public final int limit;

    public CharSplitter(Splitter strategy, boolean trimEmpty, CharMatcher separator, int limit) {
        this.strategy = strategy;
        this.trimEmpty = trimEmpty;
        this.separator = separator;
        this.limit = limit;
    }

    /**
     * Example: onChar(',').split("a,,b") gives ["a", "", "b"], because the splitter keeps the
     * empty piece between adjacent separators.
     */
    public static CharSplitter onChar(char c) {
        CharMatcher matcher = CharMatcher.is(c);
        return new CharSplitter(Splitter.on(matcher), false, CharMatcher.none(), Integer.MAX_VALUE);
    }

    /**
     * The getClass calls throw NullPointerException on a null input or splitter before any
     * splitting; the pieces are copied into a new list and returned read-only.
     */
    public final List split(CharSequence charSequence) {
        charSequence.getClass();
        Splitter strategy = this.strategy;
        strategy.getClass();
        Iterator iterator = strategy.split(charSequence).iterator();
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            arrayList.add((String) iterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }
}
