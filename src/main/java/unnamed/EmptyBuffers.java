/*
 * Holds one shared zero-length ByteSlice, with offset and length both zero.
 */
package unnamed;

/// Constant empty buffer.
public abstract class EmptyBuffers {
    public static final ByteSlice EMPTY_BUFFER = new ByteSlice(new byte[0], 0, 0);
}
