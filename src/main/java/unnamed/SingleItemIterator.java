/*
 * Iterator over exactly one element, which may be null: the first next returns it and any later
 * next throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends com.google.common.collect.UnmodifiableIterator {

    public final Object value;
    /**
     * Starts false; set by the first next and never cleared.
     */
    public boolean consumed;
    public SingleItemIterator( final Object obj) {
        super();
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.value;
    }
}
