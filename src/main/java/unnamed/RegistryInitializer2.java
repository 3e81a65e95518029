package unnamed;

public final class RegistryInitializer2 implements Parser {
    static {
        ExtensionRegistry.getEmptyRegistry();
    }
}
