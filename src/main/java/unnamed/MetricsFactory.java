/*
 * Pairs a replaceable MetricsConfig with one CallCounters instance created per factory.
 */
package unnamed;

public final class MetricsFactory {
    public MetricsConfig metricsConfig;
    public final CallCounters counters = new CallCounters();
}
