/*
 * Groups four unrelated helpers in one singleton. One is a gRPC Status codec that writes the
 * numeric code as ASCII decimal and parses it back. The others are an encoder configuration that
 * delegates to AutoBatchedLogRequestEncoder, a size-bounded buffer factory and a wall-clock
 * nanosecond source. A second constructor inspects an SSLSession's cipher suite and first
 * certificates.
 */
package unnamed;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import io.grpc.Status;

import okio.Buffer;

import java.io.Serializable;
import java.security.cert.Certificate;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class StatusCodeConfigurator implements Configurator, ByteCodec, ConstantsHolder {
    public static final StatusCodeConfigurator INSTANCE;

    private StatusCodeConfigurator() {
    }

    /**
     * Clamps the requested size to the range 4096 to 1048576. For example, 100 becomes 4096 and
     * 2000000 becomes 1048576.
     */
    public static BufferSlot newBuffer(int size) {
        int capacity = Math.min(1048576, Math.max(4096, size));
        return new BufferSlot(new Buffer(), capacity);
    }

    @Override
    public byte[] encode(final Serializable serializable) {
        // The argument is cast to Status, and code 14 encodes as the two ASCII bytes '1' and '4'.
        return Integer.toString(((Status) (Object) serializable).getCode().value()).getBytes(Charsets2.US_ASCII);
    }

    @Override
    public void configure(final EncoderConfig encoderConfig) {
        com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder.CONFIG.configure(encoderConfig);
    }

    @Override
    public Object decode(final byte[] b) {
        Status status;
        // Byte 48 is ASCII '0', so the single byte "0" short-circuits to Status.OK.
        if (b.length == 1 && b[0] == 48) {
            status = Status.OK;
        }
        else {
            final byte[] bytes = b;
            int index = 0;
            int tens = 0;
            // Only one or two ASCII digits are accepted. For "14", tens becomes 10 and index
            // becomes 1, and the units digit 4 gives 14. Longer input, a non-digit, or a value at
            // or above the count of Status.Code values falls through to UNKNOWN.
            switch (bytes.length) {
                case 2: {
                    if (b[0] < 48 || b[0] > 57) {
                        break;
                    }
                    tens = (b[0] - 48) * 10;
                    index = 1;
                    // falls through to read the units digit
                }
                case 1: {
                    final byte digit = b[index];
                    if (digit < 48 || digit > 57) {
                        break;
                    }
                    final int value = digit - 48 + tens;
                    if (value < Status.Code.values().length) {
                        return Status.fromCodeValue(value);
                    }
                    break;
                }
            }
            // The UNKNOWN description echoes the raw bytes read as US-ASCII, for example "Unknown
            // code 99".
            status = Status.UNKNOWN.withDescription("Unknown code " + new String(b, Charsets2.US_ASCII));
        }
        return status;
    }

    public long currentNanos() {
        // Precision is milliseconds: currentTimeMillis multiplied by 1000000.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }

    static {
        INSTANCE = new StatusCodeConfigurator();
    }

    public StatusCodeConfigurator(SSLSession session) {
        session.getCipherSuite();
        final Certificate[] localCertificates = session.getLocalCertificates();
        if (localCertificates != null) {
           final Certificate certificate = localCertificates[0];
        }
        try {
            final Certificate[] peerCertificates = session.getPeerCertificates();
            if (peerCertificates != null) {
                final Certificate certificate2 = peerCertificates[0];
            }
        }
        catch (SSLPeerUnverifiedException ex) {
           // An unverified peer is logged at FINE with its host instead of being thrown, so
           // construction still completes.
           LogHolder.LOGGER.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", session.getPeerHost()), ex);
        }
    }
}
