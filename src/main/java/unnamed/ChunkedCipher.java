/*
 * Contract for a cipher that handles ByteBuffers one segment at a time, with a separate call for
 * the last segment and a method that returns a final buffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public interface ChunkedCipher {
    ByteBuffer finalizeBuffer();

    void processSegment(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3) throws GeneralSecurityException;

    void processFinalSegment(ByteBuffer byteBuffer, ByteBuffer byteBuffer2) throws GeneralSecurityException;
}
