/*
 * Presents the elements of a backing set that satisfy a predicate as a Set of its own. Reads such
 * as size, contains and iteration test elements against the predicate on every call, so nothing is
 * cached and changes to the backing set show at once. Writes go through to the backing set:
 * additions must pass the predicate, and removal and clearing touch only matching elements.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    public final Collection delegate;
    public final ObjectPredicate predicate;

    public FilteredSet(Set set, ObjectPredicate objectPredicate) {
        this.delegate = set;
        this.predicate = objectPredicate;
    }

    /**
     * The result is an unmodifiable Guava iterator, so remove on it fails; removal goes through
     * remove, removeAll, retainAll or clear instead.
     */
    public final Iterator filteredIterator() {
        Iterator<Object> it = this.delegate.iterator();
        it.getClass();
        ObjectPredicate objectPredicate = this.predicate;
        objectPredicate.getClass();
        return com.google.common.collect.Iterators.filter(it, objectPredicate::apply);
    }

    /**
     * Removes an element only when it both matches and is in the given collection; non-matching
     * elements lie outside the view and stay even if listed.
     */
    public final boolean removeAllMatching(Collection collection) {
        Iterator it = this.delegate.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.predicate.apply(next) && collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Size is counted by a full pass over the backing set on each call, so it takes linear time
     * rather than reading a stored count.
     */
    public final int countMatching() {
        Iterator<Object> it = this.delegate.iterator();
        int count = 0;
        while (it.hasNext()) {
            if (this.predicate.apply(it.next())) {
                count++;
            }
        }
        return count;
    }

    public final Object[] toFilteredArray(Object[] objArr) {
        Iterator filteredIterator = filteredIterator();
        ArrayList arrayList = new ArrayList();
        while (((com.google.common.collect.UnmodifiableIterator) filteredIterator).hasNext()) {
            arrayList.add(filteredIterator.next());
        }
        return arrayList.toArray(objArr);
    }

    /**
     * Throws IllegalArgumentException for an element that fails the predicate, so add cannot put a
     * non-matching element into the backing set.
     */
    public final boolean addChecked(Object obj) {
        com.google.common.base.Preconditions.checkArgument(this.predicate.apply(obj));
        return this.delegate.add(obj);
    }

    /**
     * A backing set that rejects the element's type or null with ClassCastException or
     * NullPointerException is treated as not containing it; a contained element counts only if it
     * also matches.
     */
    public final boolean containsMatching(Object obj) {
        Collection collection = this.delegate;
        collection.getClass();
        boolean contained = false;
        try {
            contained = collection.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        if (contained) {
            return this.predicate.apply(obj);
        }
        return false;
    }

    @Override
    public final boolean add(Object obj) {
        return addChecked(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAllChecked(collection);
    }

    @Override
    public final void clear() {
        clearMatching();
    }

    @Override
    public final boolean contains(Object obj) {
        return containsMatching(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return containsAllMatching(collection);
    }

    /**
     * Equal to any Set of the same size whose elements this view all contains; e.g. a view showing
     * {1, 3} equals a HashSet {1, 3}.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof Set && ((Set) obj).size() == size() && containsAll((Set) obj));
    }

    /**
     * Sums element hash codes, with null counting as 0, so equal sets hash alike as the Set
     * contract requires.
     */
    @Override
    public final int hashCode() {
        int hash = 0;
        for (Object element : this) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return isFilteredEmpty();
    }

    @Override
    public final Iterator iterator() {
        return filteredIterator();
    }

    /**
     * Finds the position of the first matching element, or -1 when none matches; only -1 means
     * empty, and the scan stops at the first match.
     */
    public final boolean isFilteredEmpty() {
        Iterator<Object> it = this.delegate.iterator();
        ObjectPredicate objectPredicate = this.predicate;
        com.google.common.base.Preconditions.checkNotNull(objectPredicate, "predicate");
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                // no element matched
                index = -1;
                break;
            } else if (objectPredicate.apply(it.next())) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return true;
        }
        return false;
    }

    public final boolean removeMatching(Object obj) {
        return containsMatching(obj) && this.delegate.remove(obj);
    }

    public final Object[] toFilteredArray() {
        Iterator filteredIterator = filteredIterator();
        ArrayList arrayList = new ArrayList();
        while (((com.google.common.collect.UnmodifiableIterator) filteredIterator).hasNext()) {
            arrayList.add(filteredIterator.next());
        }
        return arrayList.toArray();
    }

    /**
     * Removes matching elements absent from the given collection; non-matching elements are kept
     * because they are not part of the view.
     */
    public final boolean retainMatching(Collection collection) {
        Iterator it = this.delegate.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.predicate.apply(next) && !collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Every element is checked before any is added, so one failing element throws and leaves the
     * backing set unchanged.
     */
    public final boolean addAllChecked(Collection collection) {
        for (Object obj : collection) {
            com.google.common.base.Preconditions.checkArgument(this.predicate.apply(obj));
        }
        return this.delegate.addAll(collection);
    }

    /**
     * For random-access lists, matching elements are removed by shifting kept elements left and
     * clearing the tail in one step, instead of removing them one at a time; other collections use
     * iterator removal.
     */
    public final void clearMatching() {
        Collection collection = this.delegate;
        boolean randomAccess = collection instanceof RandomAccess;
        ObjectPredicate objectPredicate = this.predicate;
        if (randomAccess && (collection instanceof List)) {
            List list = (List) collection;
            objectPredicate.getClass();
            int readIndex = 0;
            int writeIndex = 0;
            // Example: [a, X, b] with only X matching: a stays at 0, X is skipped, b is copied to
            // index 1, and the sublist from index 2 is cleared, giving [a, b].
            while (true) {
                if (readIndex >= list.size()) {
                    break;
                }
                Object obj = list.get(readIndex);
                if (!objectPredicate.apply(obj)) {
                    if (readIndex > writeIndex) {
                        try {
                            list.set(writeIndex, obj);
                        } catch (UnsupportedOperationException | IllegalArgumentException unused) {
                            // list can't be compacted in place: remove the matching elements one by one
                            int tailIndex = list.size() - 1;
                            // Matching elements past readIndex are removed from the end backward
                            // so lower indices stay valid; then positions readIndex-1 down to
                            // writeIndex are removed one by one.
                            while (tailIndex > readIndex) {
                                Object obj2 = list.get(tailIndex);
                                if (objectPredicate.apply(obj2)) {
                                    list.remove(tailIndex);
                                }
                                tailIndex--;
                            }
                            while (true) {
                                readIndex--;
                                if (readIndex >= writeIndex) {
                                    list.remove(readIndex);
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                    writeIndex++;
                }
                readIndex++;
            }
            // From writeIndex on, each entry is a match or a leftover copy of an element already
            // moved left, so clearing this range finishes the removal.
            list.subList(writeIndex, list.size()).clear();
            return;
        }
        Iterator<Object> it = collection.iterator();
        objectPredicate.getClass();
        while (it.hasNext()) {
            if (objectPredicate.apply(it.next())) {
                it.remove();
            }
        }
    }

    public final boolean containsAllMatching(Collection collection) {
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean remove(Object obj) {
        return removeMatching(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return removeAllMatching(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return retainMatching(collection);
    }

    @Override
    public final int size() {
        return countMatching();
    }

    @Override
    public final Object[] toArray() {
        return toFilteredArray();
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return toFilteredArray(objArr);
    }
}
