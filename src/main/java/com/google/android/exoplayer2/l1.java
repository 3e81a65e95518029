/*
 * Binds a player to one of several callback roles. Listener events read values from the player
 * when they are delivered. The iteration-finished event passes the player and the collected flags
 * to onEvents. Playback info updates are handed, together with the stored player, to a static
 * method on ExoPlayerImpl.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

/** Forwards listener and playback info callbacks to the player; {@link #O} selects the event. */
public final class l1 implements ListenerSet.IterationFinishedEvent, ExoPlayerImplInternal.PlaybackInfoUpdateListener, ListenerSet.Event {
    public final int O;
    public final ExoPlayerImpl o;

    public l1(ExoPlayerImpl player, int kind) {
        this.O = kind;
        this.o = player;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.O;
        ExoPlayerImpl player = this.o;
        // Kind 2 reports the available commands, and every other kind reports the playlist
        // metadata. Both are read from the player each time a listener is invoked, not when this
        // object is built.
        switch (kind) {
            case 2:
                ((Player.Listener) obj).onAvailableCommandsChanged(player.getAvailableCommands());
                return;
            default:
                ((Player.Listener) obj).onPlaylistMetadataChanged(player.getPlaylistMetadata());
                return;
        }
    }

    @Override // com.google.android.exoplayer2.ExoPlayerImplInternal.PlaybackInfoUpdateListener
    public final void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate playbackInfoUpdate) {
        ExoPlayerImpl.O0O(this.o, playbackInfoUpdate);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        ((Player.Listener) obj).onEvents(this.o, new Player.Events(flagSet));
    }
}
