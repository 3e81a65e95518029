package unnamed;

import com.google.crypto.tink.PrimitiveSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

public final class DecryptingStream extends InputStream {
    public final PrimitiveSet primitives;
    public final byte[] associatedData;
    public InputStream ciphertextStream;
    public InputStream matchingStream;
    public boolean attemptedMatching;

    public DecryptingStream(PrimitiveSet primitives, InputStream ciphertextStream, byte[] associatedData) {
        this.primitives = primitives;
        this.associatedData = associatedData == null ? new byte[0] : associatedData.clone();
        this.ciphertextStream = ciphertextStream.markSupported() ? ciphertextStream : new BufferedInputStream(ciphertextStream);
        this.ciphertextStream.mark(Integer.MAX_VALUE);
    }

    @Override
    public synchronized int read() throws IOException {
        byte[] one = new byte[1];
        return read(one) == 1 ? one[0] & 0xFF : -1;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (matchingStream != null) {
            return matchingStream.read(b, off, len);
        }
        if (attemptedMatching) {
            throw new IOException("No matching key found for the ciphertext in the stream.");
        }
        attemptedMatching = true;
        for (Object entry : primitives.getRawPrimitives()) {
            try {
                InputStream attempted = ((StreamingAead) ((PrimitiveSet.Entry) entry).getPrimitive()).wrapInputStream(ciphertextStream, associatedData);
                int read = attempted.read(b, off, len);
                if (read == 0) {
                    throw new IOException("Could not read bytes from the ciphertext stream");
                }
                matchingStream = attempted;
                ciphertextStream.mark(0);
                return read;
            } catch (IOException | GeneralSecurityException e) {
                ciphertextStream.reset();
            }
        }
        throw new IOException("No matching key found for the ciphertext in the stream.");
    }

    @Override
    public synchronized void close() throws IOException {
        ciphertextStream.close();
    }
}
