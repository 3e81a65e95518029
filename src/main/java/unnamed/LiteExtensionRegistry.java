/*
 * Lazily finds and caches a process-wide extension registry, and falls back to an empty one.
 * Double-checked locking on the class makes the lookup run at most once, and readers of the
 * volatile cache skip the lock afterwards.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LiteExtensionRegistry {
    public static final LiteExtensionRegistry emptyRegistry = new LiteExtensionRegistry();
    /**
     * Volatile so the double-checked read outside the lock sees a fully published registry.
     */
    public static volatile LiteExtensionRegistry cachedRegistry;
    /**
     * Always an immutable empty map, so this instance carries no extensions.
     */
    public final Map extensionsByNumber = Collections.emptyMap();

    public static LiteExtensionRegistry getExtensionRegistry() {
        LiteExtensionRegistry result = cachedRegistry;
        if (result == null) {
            synchronized (LiteExtensionRegistry.class) {
                // Check again under the lock, because another thread may have filled the cache
                // while this thread waited.
                result = cachedRegistry;
                if (result == null) {
                    Class<?> extensionRegistryClass = RegistryClassHolder.extensionRegistryClass;
                    if (extensionRegistryClass != null) {
                        try {
                            // The static getEmptyRegistry method is called by reflection. Any
                            // failure, including a missing method or a ClassCastException from the
                            // cast, is swallowed and leaves result null.
                            result = (LiteExtensionRegistry) extensionRegistryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {
                        }
                    }
                    if (result == null) {
                        // With no helper class or a failed call, the shared emptyRegistry is used.
                        result = emptyRegistry;
                    }
                    // The fallback is cached too, so a failed lookup is never retried.
                    cachedRegistry = result;
                }
            }
        }
        return result;
    }
}
