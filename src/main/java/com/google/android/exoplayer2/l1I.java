/*
 * Carries one captured value and hands it out through whichever interface the caller uses. As an
 * AsyncFunction it ignores its input and returns the value as a future. As a listener event it
 * passes the value to the Player.Listener callback picked by the kind. As an iteration-finished
 * event it reports the value as the player in onEvents. Only invoke(Object) reads the kind.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** Delivers a stored value to a listener; {@link #O} selects the event. */
public final class l1I implements ListenerSet.Event, AsyncFunction, ListenerSet.IterationFinishedEvent {
    public final int O;
    /**
     * The value's required type depends on the entry point: ListenableFuture for apply, SimpleBasePlayer for the
     * two-argument invoke, and the type matching the kind for invoke(Object). A mismatch throws
     * ClassCastException only when the callback runs.
     */
    public final Object o;

    public l1I(Object value, int kind) {
        this.O = kind;
        this.o = value;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // The input is ignored, so chaining with this function yields the same stored future
        // whatever the previous result was.
        return (ListenableFuture) this.o;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.O;
        Object value = this.o;
        // Kinds 4 and 6 both call onCues, with a List and a CueGroup respectively. Kind 8 and any
        // value outside 0 to 7 fall to onTracksChanged.
        switch (kind) {
            case 0:
                ((Player.Listener) obj).onAudioAttributesChanged((AudioAttributes) value);
                return;
            case 1:
                ((Player.Listener) obj).onTrackSelectionParametersChanged((TrackSelectionParameters) value);
                return;
            case 2:
                // Unlike the other cases, the listener goes to a static method on
                // ComponentListener along with the stored value, instead of to a Player.Listener
                // callback.
                ExoPlayerImpl.ComponentListener.oo((ExoPlayerImpl.ComponentListener) value, (Player.Listener) obj);
                return;
            case 3:
                ((Player.Listener) obj).onMetadata((Metadata) value);
                return;
            case 4:
                ((Player.Listener) obj).onCues((List) value);
                return;
            case 5:
                ((Player.Listener) obj).onDeviceInfoChanged((DeviceInfo) value);
                return;
            case 6:
                ((Player.Listener) obj).onCues((CueGroup) value);
                return;
            case 7:
                ((Player.Listener) obj).onVideoSizeChanged((VideoSize) value);
                return;
            default:
                ((Player.Listener) obj).onTracksChanged((Tracks) value);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        ((Player.Listener) obj).onEvents((SimpleBasePlayer) this.o, new Player.Events(flagSet));
    }
}
