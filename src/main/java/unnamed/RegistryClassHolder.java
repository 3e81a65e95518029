/*
 * Looks up protobuf's ExtensionRegistry class once, during class initialization, and leaves the
 * field null when that class is not on the classpath.
 */
package unnamed;

final class RegistryClassHolder {
    static final Class<?> extensionRegistryClass = find();

    private static Class<?> find() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
