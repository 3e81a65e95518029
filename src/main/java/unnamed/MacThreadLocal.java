/*
 * Gives each thread its own initialized javax.crypto.Mac, so threads never share one Mac instance.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
    public final MacConfig config;

    public MacThreadLocal(MacConfig config) {
        this.config = config;
    }

    /**
     * Runs on a thread's first get(), looking up config.algorithm and initializing with
     * config.key. Setup errors are rethrown from get() as IllegalStateException.
     */
    @Override
    public final Object initialValue() {
        MacConfig config = this.config;
        try {
            Mac mac = (Mac) com.google.crypto.tink.subtle.EngineFactory.MAC.getInstance((String) config.algorithm);
            mac.init((Key) config.key);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
