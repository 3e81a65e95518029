/*
 * Delivers one position discontinuity to a Player.Listener through both the reason-only callback
 * and the callback with old and new positions, in that order. The kind chooses a branch, but both
 * branches make the same two calls.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

/** Notifies a listener of a position change; {@link #O} selects the player type. */
public final class lI implements ListenerSet.Event {
    public final int O;
    public final int o;
    public final Player.PositionInfo O0;
    public final Player.PositionInfo o0;

    public lI(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int kind) {
        this.O = kind;
        this.o = reason;
        this.O0 = oldPosition;
        this.o0 = newPosition;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.O;
        Player.PositionInfo oldPosition = this.O0;
        int reason = this.o;
        Player.PositionInfo newPosition = this.o0;
        switch (kind) {
            case 0:
                ((Player.Listener) obj).onPositionDiscontinuity(reason); ((Player.Listener) obj).onPositionDiscontinuity(oldPosition, newPosition, reason);
                return;
            default:
                ((Player.Listener) obj).onPositionDiscontinuity(reason); ((Player.Listener) obj).onPositionDiscontinuity(oldPosition, newPosition, reason);
                return;
        }
    }
}
