package unnamed;

import com.google.common.base.Preconditions;

public final class DecompressorConfig {
    public final MessageEncoding decompressor;
    public final boolean enabled;

    public DecompressorConfig(MessageEncoding decompressor, boolean forEncoding) {
        Preconditions.checkNotNull(decompressor, "decompressor");
        this.decompressor = decompressor;
        this.enabled = forEncoding;
    }
}
