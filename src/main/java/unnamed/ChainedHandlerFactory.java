/*
 * A gRPC ClientStreamTracer factory that pairs a MetricsFactory with an optional delegate factory;
 * each new stream gets a tracer built from this factory, wrapping the delegate's own tracer when a
 * delegate exists.
 */
package unnamed;

public final class ChainedHandlerFactory extends io.grpc.ClientStreamTracer.Factory {

    public final MetricsFactory factory;
    public final io.grpc.ClientStreamTracer.Factory delegate;

    public ChainedHandlerFactory(MetricsFactory factory, io.grpc.ClientStreamTracer.Factory delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public final io.grpc.ClientStreamTracer newClientStreamTracer(io.grpc.ClientStreamTracer.StreamInfo channel, io.grpc.Metadata headers) {
        if (delegate != null) {
            final io.grpc.ClientStreamTracer track = delegate.newClientStreamTracer(channel, headers);
            return new TrackingDelegate(this, track);
        }
        // With a null delegate no delegate tracer is created and a PassThroughCall built from this
        // factory is returned.
        return new PassThroughCall(this);
    }
}
