/*
 * Sends a listener one state change plus an int reason, reading the state from the stored value
 * when the event runs.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

/** Notifies a listener of a playback state with an int argument; {@link #O} selects the event. */
public final class ll implements ListenerSet.Event {
    public final int O;
    public final Object o;
    public final int O0;

    public ll(Object value, int reason, int kind) {
        this.O = kind;
        this.o = value;
        this.O0 = reason;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.O;
        int reason = this.O0;
        Object value = this.o;
        // Kinds 0 and 1 expect a PlaybackInfo and pass its timeline or its playWhenReady. Every
        // other kind expects a SimpleBasePlayer.State and passes its timeline. The reason is
        // passed through unchanged.
        switch (kind) {
            case 0:
                ((Player.Listener) obj).onTimelineChanged(((PlaybackInfo) value).timeline, reason);
                return;
            case 1:
                ((Player.Listener) obj).onPlayWhenReadyChanged(((PlaybackInfo) value).playWhenReady, reason);
                return;
            default:
                ((Player.Listener) obj).onTimelineChanged(((SimpleBasePlayer.State) value).timeline, reason);
                return;
        }
    }
}
