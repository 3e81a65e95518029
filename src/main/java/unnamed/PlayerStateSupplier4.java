package unnamed;

import androidx.media3.common.SimpleBasePlayer;

/**
 * Defers one of nine static SimpleBasePlayer lookups on a captured player state until get is
 * called. Kinds 0 to 7 each map to their own method, and any other kind uses the last one.
 */
public final class PlayerStateSupplier4 implements ObjectSupplier {
    public final SimpleBasePlayer.State state;
    public final int kind;

    public PlayerStateSupplier4(
        SimpleBasePlayer.State state,
        int kind
    ) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object get() {
        return switch (kind) {
            case 0 -> SimpleBasePlayer.ll(state);
            case 1 -> SimpleBasePlayer.OoOo(state);
            case 2 -> SimpleBasePlayer.lI(state);
            case 3 -> SimpleBasePlayer.oo(state);
            case 4 -> SimpleBasePlayer.l1l(state);
            case 5 -> SimpleBasePlayer.l(state);
            case 6 -> SimpleBasePlayer.Il(state);
            case 7 -> SimpleBasePlayer.o0o(state);
            default -> SimpleBasePlayer.o0Oo0(state);
        };
    }
}
