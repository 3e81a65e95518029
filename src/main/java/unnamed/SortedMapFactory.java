/*
 * Supplies a new empty TreeMap ordered by the stored comparator on each call to I(); a null
 * comparator gives the keys' natural ordering.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class SortedMapFactory extends com.google.common.collect.IIo {
    public final Comparator comparator;

    public SortedMapFactory(Comparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final Map I() {
        return new TreeMap(this.comparator);
    }
}
