/*
 * Guava Supplier that returns the TrackSelector it was built with.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerSupplier implements com.google.common.base.Supplier<Object> {
    public final int kind;
    public final TrackSelector trackSelector;

    public ExoPlayerSupplier(TrackSelector trackSelector, int i) {
        this.kind = i;
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        // Both branches return the same trackSelector, so the kind value never changes the result.
        // For example, kinds 0 and 7 both return the stored selector.
        switch (this.kind) {
            case 0:
                return this.trackSelector;
            default:
                return this.trackSelector;
        }
    }
}
