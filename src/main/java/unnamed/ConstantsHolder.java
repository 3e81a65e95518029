/*
 * Exposes the shared StatusCodeConfigurator instance as a constant to implementers.
 */
package unnamed;

public interface ConstantsHolder {
    public static final StatusCodeConfigurator INSTANCE = StatusCodeConfigurator.INSTANCE;
}
