/*
 * Supplier that calls a static SimpleBasePlayer method with a stored player, state and two
 * indexes. The method belongs to either the media3 class or the exoplayer2 class, chosen by the
 * kind value.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements ObjectSupplier {
    public final int index;
    public final int kind;
    public final Object player;
    public final Object state;
    public final int secondIndex;

    /**
     * The argument order differs from the field order: i becomes index, i1 becomes secondIndex and
     * i2 becomes kind.
     */
    public PlayerStateSupplier(int i, int i1, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.player = obj;
        this.state = obj2;
        this.index = i;
        this.secondIndex = i1;
    }

    @Override
    public final Object get() {
        // Kind 0 casts player and state to the media3 types. Any other value casts them to the
        // exoplayer2 types, and a mismatch throws a ClassCastException. The index comes before
        // secondIndex in both calls.
        switch (this.kind) {
            case 0:
                return SimpleBasePlayer.ooI((SimpleBasePlayer) this.player, (SimpleBasePlayer.State) this.state, this.index, this.secondIndex);
            default:
                return com.google.android.exoplayer2.SimpleBasePlayer.o0O0o((com.google.android.exoplayer2.SimpleBasePlayer) this.player, (com.google.android.exoplayer2.SimpleBasePlayer.State) this.state, this.index, this.secondIndex);
        }
    }
}
