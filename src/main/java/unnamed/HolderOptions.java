package unnamed;

import com.google.crypto.tink.KeysetManager;
import com.google.crypto.tink.KeysetWriter;

public final class HolderOptions {
    public KeysetWriter stub;
    public KeysetManager primitive;
}
