/*
 * Mutable holder of two untyped fields, timeout and deadline, each starting null.
 */
package unnamed;

public final class MetricsConfig {
    public Object timeout;
    public Object deadline;
}
