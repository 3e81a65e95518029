/*
 * Defers one of three SimpleBasePlayer static computations on a stored state and playback state
 * until get is called, with the index choosing which one runs.
 */
package unnamed;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlayerStateSupplier3 implements ObjectSupplier
{
    public final int index;
    public final int playbackState;
    public final SimpleBasePlayer.State state;
    
    public PlayerStateSupplier3(final SimpleBasePlayer.State state, final int playbackState, final int index) {
        this.index = index;
        this.state = state;
        this.playbackState = playbackState;
    }
    
    @Override
    public final Object get() {
        final int index = this.index;
        final int playbackState = this.playbackState;
        final SimpleBasePlayer.State state = this.state;
        // Index 0 calls oo and index 1 calls O0o; any other index, such as 2, calls O.
        switch (index) {
            default: {
                return SimpleBasePlayer.O(state, playbackState);
            }
            case 1: {
                return SimpleBasePlayer.O0o(state, playbackState);
            }
            case 0: {
                return SimpleBasePlayer.oo(state, playbackState);
            }
        }
    }
}
