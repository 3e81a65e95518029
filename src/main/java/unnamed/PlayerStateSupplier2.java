/*
 * Supplies a value derived from a SimpleBasePlayer.State and an int. kind selects which static
 * SimpleBasePlayer method computes it.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier2 implements ObjectSupplier {
    public final int kind;
    public final SimpleBasePlayer.State playerState;
    public final int value;

    public PlayerStateSupplier2(SimpleBasePlayer.State playerState,int value, int kind) {
        this.kind=kind;
        this.playerState= playerState;
        this.value=value;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        int value = this.value;
        SimpleBasePlayer.State playerState = this.playerState;

        // Kind 0 and kind 1 each have their own method, and every other value uses the third.
        switch(kind) {
            case 0:
                return SimpleBasePlayer.IоI(playerState, value);
            case 1:
                return SimpleBasePlayer.O0O(playerState, value);
            default:
                return SimpleBasePlayer.o0O0o(playerState, value);
        }
    }
}
