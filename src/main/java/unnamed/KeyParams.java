/*
 * Holds one eagerly created KeyParams instance, which getDefaultInstance returns on every call.
 */
package unnamed;

public final class KeyParams {
    private static final KeyParams DEFAULT_INSTANCE = new KeyParams();

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
