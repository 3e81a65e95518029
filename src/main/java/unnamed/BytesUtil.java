/*
 * Holds shared charset and empty-byte constants plus hash helpers for boolean and long values.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class BytesUtil {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;
    public static final ByteBuffer EMPTY_BUFFER;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
        com.google.protobuf.CodedInputStream.newInstance(EMPTY_BYTES, 0, 0);
    }

    public static int hashBoolean( final boolean z) {
        // Returns the same two fixed codes as Boolean.hashCode, so hashes agree with the standard
        // library.
        return z ? 1231 : 1237;
    }

    public static int hashLong( final long j) {
        // Folds the high 32 bits into the low 32 as Long.hashCode does; for example 1L << 32
        // becomes 2^32 + 1, which casts to 1.
        return (int) (j ^ (j >>> 32));
    }
}
