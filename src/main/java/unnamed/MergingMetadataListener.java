/*
 * A gRPC MetadataApplier decorator that places a fixed set of headers ahead of those the
 * credentials supply, then forwards the combined Metadata to the wrapped applier; failures pass
 * through unchanged.
 */
package unnamed;

public final class MergingMetadataListener extends io.grpc.CallCredentials.MetadataApplier{
    public final io.grpc.CallCredentials.MetadataApplier delegate;
    public final io.grpc.Metadata extraMetadata;

    public MergingMetadataListener(io.grpc.CallCredentials.MetadataApplier defaultListener, io.grpc.Metadata customMetadata)
    {
        this.delegate = defaultListener;
        this.extraMetadata = customMetadata;
    }

    @Override
    public void apply(io.grpc.Metadata metadata) {
        // A fresh Metadata keeps extraMetadata and the caller's object unmodified; merging extras
        // first puts their values ahead of the supplied ones for keys present in both.
        io.grpc.Metadata merged = new io.grpc.Metadata();
        merged.merge(extraMetadata);
        merged.merge(metadata);
        delegate.apply(merged);
    }

    @Override
    public void fail(io.grpc.Status statusCode) {
        delegate.fail(statusCode);
    }
}
