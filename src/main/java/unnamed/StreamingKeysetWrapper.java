/*
 * A StreamingAead that works over a Tink PrimitiveSet. Output streams are always encrypted with
 * the set's primary primitive, while input streams are handed the whole set, so data written under
 * other keys in the set can still be read.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public final class StreamingKeysetWrapper implements StreamingAead {
    public final com.google.crypto.tink.PrimitiveSet keyset;

    public StreamingKeysetWrapper(final com.google.crypto.tink.PrimitiveSet primitives) throws GeneralSecurityException {
        // A set without a primary is rejected at construction, so wrapOutputStream can call
        // getPrimary without a null check.
        if (primitives.getPrimary() == null) {
            throw new GeneralSecurityException("Missing primary primitive.");
        } else {
            this.keyset = primitives;
        }
    }

    @Override
    public final InputStream wrapInputStream(InputStream inputStream, byte[] associatedData) {
        // The decrypting stream receives the full keyset, not only the primary, so a reader is not
        // limited to the current key.
        return new DecryptingStream(keyset, inputStream, associatedData);
    }

    @Override
    public final OutputStream wrapOutputStream(FileOutputStream file, byte[] associatedData) throws IOException, GeneralSecurityException {
        // Encryption always uses the primary entry; its primitive must itself be a StreamingAead,
        // or the cast throws ClassCastException.
        StreamingAead streamingAead = (StreamingAead) this.keyset.getPrimary().getPrimitive();
        return streamingAead.wrapOutputStream(file, associatedData);
    }
}
