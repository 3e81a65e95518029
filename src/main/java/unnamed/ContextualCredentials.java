/*
 * Applies a composite's secondary call credentials inside a captured gRPC Context. It passes the
 * result on to the next applier. apply attaches the stored context, then asks the secondary
 * credentials for request metadata. A MergingMetadataListener combines that metadata with the
 * metadata already gathered and hands it to next.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ContextualCredentials extends io.grpc.CallCredentials.MetadataApplier {
    public final CompositeCallCredentials channelCredentials;
    public final io.grpc.CallCredentials.RequestInfo callInfo;
    public final Executor executor;
    public final io.grpc.CallCredentials.MetadataApplier next;
    public final io.grpc.Context context;

    public ContextualCredentials(CompositeCallCredentials channelCredentials, io.grpc.CallCredentials.RequestInfo callInfo, Executor executor,
                                 io.grpc.CallCredentials.MetadataApplier next, io.grpc.Context context) {
        this.channelCredentials = channelCredentials;
        this.callInfo = callInfo;
        this.executor = executor;
        this.next = next;
        // A null context throws NullPointerException here, after the other fields have already
        // been assigned.
        com.google.common.base.Preconditions.checkNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final void apply(io.grpc.Metadata metadata) {
        // attach returns the context that was current before, which detach needs in order to
        // restore it.
        io.grpc.Context previous = this.context.attach();

        try {
            this.channelCredentials.secondaryCredentials.applyRequestMetadata(this.callInfo, this.executor,
                    new MergingMetadataListener(this.next, metadata));
        } finally {
            // Runs in finally so the caller's context is restored even when applyRequestMetadata
            // throws.
            this.context.detach(previous);
        }
    }

    @Override
    public final void fail(io.grpc.Status status) {
        this.next.fail(status);
    }
}
