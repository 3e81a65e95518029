/*
 * A read-only Kotlin list over an array of okio ByteStrings, indexed directly by position. The
 * size and elements come straight from the strings array. Element lookups reject anything that is
 * not a ByteString before using the inherited search.
 */
package unnamed;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

import okio.ByteString;

public final class ByteStringList extends AbstractList implements RandomAccess {
    public static final int ZERO = 0;
    public final ByteString[] strings;
    /**
     * The trie array is stored beside strings and is not read by any list method here.
     */
    public final int[] trie;

    public ByteStringList(ByteString[] strings, int[] trie) {
        this.strings = strings;
        this.trie = trie;
    }

    @Override
    public final int getSize() {
        return strings.length;
    }

    @Override
    public final Object get(int index) {
        return strings[index];
    }

    @Override
    public final boolean contains(Object element) {
        // A non-ByteString element answers false without scanning; otherwise the superclass search
        // runs.
        if (!(element instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) element);
    }

    @Override
    public final int indexOf(Object element) {
        // A non-ByteString element gives -1 at once, the list convention for "not found".
        if (!(element instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) element);
    }
}
