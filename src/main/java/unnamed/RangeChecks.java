/*
 * Throws ArrayIndexOutOfBoundsException, with all three values in the message, unless offset and
 * byteCount are non-negative and the span fits within size.
 */
package unnamed;

public final class RangeChecks {
    public static void checkOffsetAndCount(int size, int offset, int byteCount) {
        // OR-ing the two values catches either one being negative in a single test, because the
        // sign bit survives the OR. Comparing size - offset with byteCount avoids the overflow
        // that offset + byteCount could hit. Example: size 10, offset 8, byteCount 3 gives 2 < 3,
        // so the call throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
