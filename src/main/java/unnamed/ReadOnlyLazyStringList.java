/*
 * Unmodifiable view over a RawStringList that forwards reads to the list it wraps and rejects
 * writes. Size, elements and raw elements all come live from that list, so later changes to it
 * show through this view. Iterators are built over the view itself, not over the wrapped list.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * RandomAccess is declared because index lookups are forwarded straight to the wrapped list.
 */
public final class ReadOnlyLazyStringList extends AbstractList implements RawStringList, RandomAccess {
    public final RawStringList list;

    public ReadOnlyLazyStringList(RawStringList rawStringList) {
        this.list = rawStringList;
    }

    @Override
    public final void addByteString(ByteString byteString) {
        // Adding a ByteString always throws, which is the rule that makes the view read-only.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        // The element is cast to String, so a list element of any other type throws a
        // ClassCastException here.
        return (String) this.list.get(i);
    }

    @Override
    public final Object getRaw(int i) {
        // Returns the stored form of the element without converting it to a String.
        return this.list.getRaw(i);
    }

    @Override
    public final List getUnderlyingElements() {
        // Returns the wrapped list's result without wrapping it.
        return this.list.getUnderlyingElements();
    }

    @Override
    public final RawStringList getUnmodifiableView() {
        // Returns itself because it is already the unmodifiable view. Calling this again never
        // creates another wrapper.
        return this;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Iterator iterator() {
        // The iterator is built over this view, so its reads go through the get method above.
        return new ReadOnlyIterator(this);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        // The starting index i is passed on to the list iterator.
        return new ReadOnlyListIterator(this, i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        // Read on each call, so the size follows the wrapped list as it changes.
        return this.list.size();
    }
}
