package unnamed;

// Applies one of two boolean settings, chosen by kind, to a StreamState's session.
public final class FlagApplier
        implements StreamStateAction {
    public final int kind;
    public final boolean enabled;

    public FlagApplier(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public void apply(StreamState state) {
        // Only kind 0 sets the primary flag. Every other kind, including unknown ones, sets the
        // secondary flag.
        switch (kind) {
            case 0:
                state.session.setFullStreamDecompression(enabled);
                break;
            default:
                state.session.setMessageCompression(enabled);
                break;
        }
    }
}
