package unnamed;

public final class ChainedHandlerFactory extends CallInterceptor {

    public final CallFactory factory;
    public final CallInterceptor delegate;

    public ChainedHandlerFactory(CallFactory factory, CallInterceptor delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public final InterceptedCall createCall(CallChannel channel, Metadata2 headers) {
        // With a delegate, its call is wrapped for tracking. Without one, a pass-through call is
        // returned.
        if (delegate != null) {
            final InterceptedCall track = delegate.createCall(channel, headers);
            return new TrackingDelegate(this, track);
        }
        return new PassThroughCall(this);
    }
}
