/*
 * Iterator over the inner list of a ReadOnlyLazyStringList. It forwards hasNext and next to that
 * list's iterator and rejects remove with UnsupportedOperationException, so the list cannot be
 * changed through it.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator {
    public final Iterator iter;

    public ReadOnlyIterator(ReadOnlyLazyStringList list) {
        this.iter = list.list.iterator();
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
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
