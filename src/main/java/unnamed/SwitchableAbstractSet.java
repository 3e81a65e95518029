/*
 * Set whose mutators read the mode field on every call. The no-argument constructor starts in mode
 * 1, where add, addAll, clear, remove, removeAll and retainAll all throw
 * UnsupportedOperationException. In any other mode, add, addAll, clear and remove pass to the
 * inherited AbstractSet and AbstractCollection implementations. removeAll and retainAll do work
 * only in mode 0 and throw otherwise.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

// Mode 1 rejects every change. Mode 0 allows all changes, including
// removeAll and retainAll; other modes allow all but those two.
public abstract class SwitchableAbstractSet extends AbstractSet {
    /**
     * Public and non-final, so changing it after construction immediately changes which mutators
     * throw.
     */
    public int mode;

    public SwitchableAbstractSet() {
        this(1);
    }

    public SwitchableAbstractSet(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean add(Object object) {
        switch (this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.add(object);
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.addAll(collection);
        }
    }

    @Override
    public void clear() {
        switch (this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean remove(Object object) {
        switch (this.mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.remove(object);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 0: {
                Objects.requireNonNull(collection);
                // A Multiset is reduced to its distinct elements, so each element is handled once
                // however many times it is counted.
                if (collection instanceof com.google.common.collect.Multiset) {
                    collection = ((com.google.common.collect.Multiset) collection).elementSet();
                }
                boolean changed = false;
                // Walk this set when the other set is larger, else walk the collection.
                if (collection instanceof Set
                        && collection.size() > size()) {
                    // Example: with 3 elements here and a 10-element Set argument, only 3 contains
                    // checks run. A 10-element List argument always takes the other branch and
                    // makes 10 remove calls.
                    Iterator it = iterator();
                    while (it.hasNext()) {
                        if (collection.contains(it.next())) {
                            it.remove();
                            changed = true;
                        }
                    }
                } else {
                    for (Object aCollection : collection) {
                        // This goes through this class's remove, which in mode 0 reaches
                        // AbstractCollection.remove. changed stays true once any call succeeds.
                        changed |= remove(aCollection);
                    }
                }
                // An empty argument leaves the set unchanged and returns false.
                return changed;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // Null is rejected before any element is touched. An empty argument removes every
                // element, because nothing is contained in it.
                Objects.requireNonNull(collection);
                return super.retainAll(collection);
            default:
                throw new UnsupportedOperationException();
        }
    }
}
