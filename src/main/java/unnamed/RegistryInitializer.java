/*
 * Runs once on class load to register an IndexedKeyManager and a RegistryWrapper with KeyRegistry.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class RegistryInitializer
{
    public static final int CONFIG_VERSION;
    
    static {
        CONFIG_VERSION = 0;
        new IndexedKeyManager(9);
        final int configNameFieldNumber = ConfigMessage.CONFIG_NAME_FIELD_NUMBER;
        try {
            KeyRegistry.registerKeyManager(new IndexedKeyManager(9), true);
            KeyRegistry.registerWrapper(new RegistryWrapper());
        }
        catch (final GeneralSecurityException cause) {
            // A registration failure is rethrown as ExceptionInInitializerError, which leaves the
            // class unusable for the rest of the process.
            throw new ExceptionInInitializerError(cause);
        }
    }
}
