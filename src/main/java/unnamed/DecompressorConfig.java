/*
 * Immutable pairing of a gRPC decompressor with a boolean flag. The pairing is validated when it
 * is constructed.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class DecompressorConfig {
    public final io.grpc.Decompressor decompressor;
    public final boolean enabled;

    public DecompressorConfig(io.grpc.Decompressor decompressor, boolean forEncoding) {
        // A null decompressor fails here with a NullPointerException whose message is
        // "decompressor", so no instance can hold a null decompressor.
        Preconditions.checkNotNull(decompressor, "decompressor");
        this.decompressor = decompressor;
        // The forEncoding argument is stored as enabled without any check.
        this.enabled = forEncoding;
    }
}
