/*
 * Bidirectional list iterator over the inner list of a ReadOnlyLazyStringList. Every navigation
 * call and index query forwards to one underlying ListIterator, while remove, set and add each
 * throw UnsupportedOperationException. The wrapper keeps no position of its own, so its cursor is
 * always the delegate's.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator implements ListIterator {
    public final ListIterator iter;

    /**
     * index is the element that the first next call returns. It goes straight to listIterator, so
     * a value below 0 or above the list size fails there with IndexOutOfBoundsException.
     */
    public ReadOnlyListIterator(ReadOnlyLazyStringList list, int index) {
        this.iter = list.list.listIterator(index);
    }

    @Override
    public boolean hasNext() {
        return iter.hasNext();
    }

    @Override
    public Object next() {
        return iter.next();
    }

    @Override
    public boolean hasPrevious() {
        return iter.hasPrevious();
    }

    @Override
    public Object previous() {
        return iter.previous();
    }

    @Override
    public int nextIndex() {
        return iter.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iter.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
