/*
 * Calls ExtensionRegistryLite.getEmptyRegistry() once when this class is initialized, before any
 * subclass.
 */
package unnamed;

public abstract class RegistryInitializer2 extends com.google.crypto.tink.shaded.protobuf.AbstractParser {
    static {
        com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry();
    }
}
