package unnamed;

public final class MergingMetadataListener extends CallCredentialsBase{
    public final CallCredentialsBase delegate;
    public final Metadata2 extraMetadata;

    public MergingMetadataListener(CallCredentialsBase defaultListener, Metadata2 customMetadata)
    {
        this.delegate = defaultListener;
        this.extraMetadata = customMetadata;
    }

    @Override
    public void apply(Metadata2 metadata) {
        // Merges into a fresh object, extra metadata first and incoming second, then passes it on.
        Metadata2 merged = new Metadata2();
        merged.merge(extraMetadata);
        merged.merge(metadata);
        delegate.apply(merged);
    }

    @Override
    public void fail(CallStatus statusCode) {
        // Failures are forwarded unchanged.
        delegate.fail(statusCode);
    }
}
