/*
 * A SortedSet view over a delegate SortedSet that only shows elements passing a predicate, built
 * on FilteredSet's delegate and predicate fields. Range views wrap the delegate's matching range
 * in a new filtered view with the same predicate, so filtering stays in effect however deeply
 * views are nested. first and last search the delegate for the nearest matching element at either
 * end.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {

    public FilteredSortedSet(SortedSet set, ObjectPredicate predicate) {
        super(set, predicate);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) delegate).comparator();
    }

    @Override
    public final SortedSet subSet(Object from, Object to) {
        return new FilteredSortedSet(((SortedSet) delegate).subSet(from, to), predicate);
    }

    @Override
    public final SortedSet headSet(Object to) {
        return new FilteredSortedSet(((SortedSet) delegate).headSet(to), predicate);
    }

    @Override
    public final SortedSet tailSet(Object from) {
        return new FilteredSortedSet(((SortedSet) delegate).tailSet(from), predicate);
    }

    @Override
    public final Object first() {
        final Iterator iterator = delegate.iterator();
        // These getClass calls fail fast with NullPointerException if the iterator or predicate is
        // null.
        iterator.getClass();
        predicate.getClass();
        while ((iterator.hasNext())) {
            Object next = iterator.next();
            if (predicate.apply(next)) {
                return next;
            }
        }
        // Reached when no element matches, including when the delegate is empty.
        throw new NoSuchElementException();
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = ((SortedSet) delegate);
        // Walks downward by cutting off each rejected last element with headSet; for example, with
        // {1,2,3} and a predicate that accepts only 1, it checks 3, then 2, then 1. If nothing
        // matches, last on the final empty head set throws NoSuchElementException.
        while (true) {
            Object last = sortedSet.last();
            if (predicate.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }
}
