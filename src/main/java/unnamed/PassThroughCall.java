/*
 * gRPC client stream tracer that counts finished streams in its owner's factory. When a stream
 * closes, it increments the ok counter for an OK status and the error counter for anything else.
 * It counts only while the factory's MetricsConfig has a timeout or a deadline set. metricsConfig
 * must already be assigned when a stream closes, because it is dereferenced directly.
 */
package unnamed;

public final class PassThroughCall extends io.grpc.ClientStreamTracer {
    public final ChainedHandlerFactory owner;

    public PassThroughCall(ChainedHandlerFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void streamClosed(io.grpc.Status status) {
        MetricsConfig config = owner.factory.metricsConfig;
        if (config.timeout != null || config.deadline != null) {
            CallCounters counters = owner.factory.counters;
            (status.isOk() ? counters.okCount : counters.errorCount).getAndIncrement();
        }
    }
}
