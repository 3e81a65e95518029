package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerSupplier implements ObjectSupplier {
    public final int kind;
    public final TrackSelector trackSelector;

    public ExoPlayerSupplier(TrackSelector trackSelector, int i) {
        this.kind = i;
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                TrackSelector trackSelector = this.trackSelector;
                return ExoPlayer.Builder.I(trackSelector);
            default:
                TrackSelector trackSelector2 = this.trackSelector;
                return ExoPlayer.Builder.o0o(trackSelector2);
        }
    }
}
