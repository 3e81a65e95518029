package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

public final class CompositeCallCredentials extends RequestCredentials
{
    public final RequestCredentials primaryCredentials;
    public final RequestCredentials secondaryCredentials;
    
    /**
     * Only the first credentials are null-checked; the second are stored as given.
     */
    public CompositeCallCredentials(final RequestCredentials primaryCredentials, final RequestCredentials secondaryCredentials) {
        Preconditions.checkNotNull(primaryCredentials, "creds1");
        this.primaryCredentials = primaryCredentials;
        this.secondaryCredentials = secondaryCredentials;
    }
    
    @Override
    public final void applyRequestMetadata(final CallOptions callOptions, final Executor executor, final CallCredentialsBase callCredentialsBase) {
        this.primaryCredentials.applyRequestMetadata(callOptions, executor, new ContextualCredentials(this, callOptions, executor, callCredentialsBase, CallContext.current()));
    }
}
