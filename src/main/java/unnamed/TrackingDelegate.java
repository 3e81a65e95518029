/*
 * ClientStreamTracer that forwards every overridden callback unchanged to a wrapped tracer, adding
 * one side effect when a stream closes. If the owner factory's MetricsConfig has a timeout or
 * deadline set, streamClosed increments an ok or error counter, chosen by the final status, before
 * forwarding. The counters live in the owner's factory, so every tracer sharing that owner adds to
 * the same totals.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TrackingDelegate extends io.grpc.ClientStreamTracer {
    public final io.grpc.ClientStreamTracer delegate;
    /**
     * Read only in streamClosed, to reach the factory's config and counters.
     */
    public final ChainedHandlerFactory owner;

    public TrackingDelegate(ChainedHandlerFactory owner, io.grpc.ClientStreamTracer delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void streamCreated(io.grpc.Attributes attributes, io.grpc.Metadata headers) {
        delegate.streamCreated(attributes, headers);
    }

    @Override
    public final void outboundWireSize(long bytes) {
        delegate.outboundWireSize(bytes);
    }

    public final String describe() {
        // Produces the simple class name with the delegate, as TrackingDelegate{delegate=...};
        // toString returns the same text.
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("delegate", delegate);
        return helper.toString();
    }

    @Override
    public final void outboundMessage(int priority) {
        delegate.outboundMessage(priority);
    }

    @Override
    public final void inboundMessage(int count) {
        delegate.inboundMessage(count);
    }

    @Override
    public final void outboundMessageSent(int size, long time, long number) {
        delegate.outboundMessageSent(size, time, number);
    }

    @Override
    public final void outboundUncompressedSize(long value) {
        delegate.outboundUncompressedSize(value);
    }

    @Override
    public final void inboundWireSize(long bytes) {
        delegate.inboundWireSize(bytes);
    }

    @Override
    public final void inboundUncompressedSize(long limit) {
        delegate.inboundUncompressedSize(limit);
    }

    @Override
    public final void outboundHeaders() {
        delegate.outboundHeaders();
    }

    @Override
    public final void streamClosed(io.grpc.Status status) {
        MetricsFactory metricsFactory = owner.factory;
        boolean ok = status.isOk();
        MetricsConfig config = metricsFactory.metricsConfig;
        // With neither timeout nor deadline configured, nothing is counted.
        if (config.timeout != null || config.deadline != null) {
            // getAndIncrement is atomic, so closes reported on different threads are not lost from
            // the totals.
            CallCounters counters = metricsFactory.counters;
            ((AtomicLong) (ok ? counters.okCount : counters.errorCount)).getAndIncrement();
        }
        // Forwarded after counting, so the delegate sees every close whether or not it was
        // counted.
        delegate.streamClosed(status);
    }

    @Override
    public final void inboundMessageRead(int bytes, long count, long size) {
        delegate.inboundMessageRead(bytes, count, size);
    }

    @Override
    public final String toString() {
        return describe();
    }

    @Override
    public final void createPendingStream() {
        delegate.createPendingStream();
    }

    @Override
    public final void inboundTrailers(io.grpc.Metadata metadata) {
        delegate.inboundTrailers(metadata);
    }

    @Override
    public final void inboundHeaders() {
        delegate.inboundHeaders();
    }
}
