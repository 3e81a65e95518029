/*
 * Supplier that defers one call: get passes the stored player state and value to a static
 * SimpleBasePlayer method chosen by kind and returns its result. The value is cast only inside
 * get, so a value of the wrong type fails with ClassCastException there, not at construction.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

public final class PlayerStateGetter implements ObjectSupplier {
    public final SimpleBasePlayer.State state;
    public final Object value;
    /**
     * 0 takes playback parameters, 1 audio attributes, 2 a surface holder, 3 media metadata, 4 a
     * size and 5 a surface view; any other value takes track selection parameters.
     */
    public final int kind;

    public PlayerStateGetter(SimpleBasePlayer.State state, Object obj, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = obj;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        SimpleBasePlayer.State state = this.state;
        Object obj = this.value;
        switch (kind) {
            case 0:
                return SimpleBasePlayer.O0O0(state, (PlaybackParameters) obj);
            case 1:
                return SimpleBasePlayer.II(state, (AudioAttributes) obj);
            case 2:
                return SimpleBasePlayer.a(state, (SurfaceHolder) obj);
            case 3:
                return SimpleBasePlayer.o0O(state, (MediaMetadata) obj);
            case 4:
                return SimpleBasePlayer.O0o0O(state, (Size) obj);
            case 5:
                return SimpleBasePlayer.I1l(state, (SurfaceView) obj);
            default:
                return SimpleBasePlayer.I(state, (TrackSelectionParameters) obj);
        }
    }
}
