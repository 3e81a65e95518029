/*
 * Combines two gRPC call credentials. Metadata requests go first to the primary credentials, which
 * receive a ContextualCredentials applier holding this object, the request info, the executor, the
 * original applier and the current gRPC context.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

public final class CompositeCallCredentials extends io.grpc.CallCredentials
{
    public final io.grpc.CallCredentials primaryCredentials;
    public final io.grpc.CallCredentials secondaryCredentials;
    
    public CompositeCallCredentials(final io.grpc.CallCredentials primaryCredentials, final io.grpc.CallCredentials secondaryCredentials) {
        // Only the primary credentials are checked for null; the secondary ones are stored as
        // given.
        Preconditions.checkNotNull(primaryCredentials, "creds1");
        this.primaryCredentials = primaryCredentials;
        this.secondaryCredentials = secondaryCredentials;
    }
    
    @Override
    public final void applyRequestMetadata(final io.grpc.CallCredentials.RequestInfo callOptions, final Executor executor, final io.grpc.CallCredentials.MetadataApplier callCredentialsBase) {
        this.primaryCredentials.applyRequestMetadata(callOptions, executor, new ContextualCredentials(this, callOptions, executor, callCredentialsBase, io.grpc.Context.current()));
    }
}
