/*
 * Abstract base for a primitive int list with random access, which adds an int element and removes
 * an element by position.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIntArrayList
        extends ProtoListBase
        implements RandomAccess, com.google.protobuf.Internal.IntList {
    /**
     * Adds an int element.
     */
    public abstract void addInt(int element);

    public abstract void removeAt(int index);
}
