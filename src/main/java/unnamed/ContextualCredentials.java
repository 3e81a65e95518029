package unnamed;

import java.util.concurrent.Executor;

public final class ContextualCredentials extends CallCredentialsBase {
    public final fb channelCredentials;
    public final p7 callInfo;
    public final Executor executor;
    public final CallCredentialsBase next;
    public final CallContext context;

    public ContextualCredentials(fb channelCredentials, p7 callInfo, Executor executor,
                                 CallCredentialsBase next, CallContext context) {
        this.channelCredentials = channelCredentials;
        this.callInfo = callInfo;
        this.executor = executor;
        this.next = next;
        com.google.common.base.O.I1(context, "context");
        this.context = context;
    }

    @Override
    public final void applyRequestMetadata(Metadata2 metadata) {
        // The context stays attached while metadata is applied. finally restores the previous
        // context even if the call throws.
        CallContext previous = this.context.attach();

        try {
            this.channelCredentials.o.applyRequestMetadata(this.callInfo, this.executor,
                    new MergingMetadataListener(this.next, metadata));
        } finally {
            this.context.detach(previous);
        }
    }

    @Override
    public final void fail(sh0 status) {
        // Failures go straight to next without attaching the context.
        this.next.fail(status);
    }
}
