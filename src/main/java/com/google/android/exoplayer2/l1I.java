package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import unnamed.EventCallback;
import unnamed.dy;

/** Delivers a stored value to a listener; {@link #O} selects the event. */
public final class l1I implements ListenerSet.Event, EventCallback, ListenerSet.IterationFinishedEvent {
    public final int O;
    /**
     * The value's required type depends on the entry point: dy for apply, SimpleBasePlayer for the
     * two-argument invoke, and the type matching the kind for invoke(Object). A mismatch throws
     * ClassCastException only when the callback runs.
     */
    public final Object o;

    public l1I(Object value, int kind) {
        this.O = kind;
        this.o = value;
    }

    @Override // unnamed.EventCallback
    public final dy apply(Object obj) {
        // The kind is ignored here.
        return SimpleBasePlayer.l1I1l((dy) this.o, obj);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.O;
        Object value = this.o;
        // Kinds 0 to 7 go to ExoPlayerImpl. Any other value casts the stored value to Tracks and
        // goes to SimpleBasePlayer.
        switch (kind) {
            case 0:
                ExoPlayerImpl.O0o((AudioAttributes) value, (Player.Listener) obj);
                return;
            case 1:
                ExoPlayerImpl.O((TrackSelectionParameters) value, (Player.Listener) obj);
                return;
            case 2:
                ExoPlayerImpl.ComponentListener.oo((ExoPlayerImpl.ComponentListener) value, (Player.Listener) obj);
                return;
            case 3:
                ExoPlayerImpl.ComponentListener.O((Metadata) value, (Player.Listener) obj);
                return;
            case 4:
                // The list is passed as a raw List, so its elements are not checked here.
                ExoPlayerImpl.ComponentListener.OO((List) value, (Player.Listener) obj);
                return;
            case 5:
                ExoPlayerImpl.ComponentListener.l((DeviceInfo) value, (Player.Listener) obj);
                return;
            case 6:
                ExoPlayerImpl.ComponentListener.o0((CueGroup) value, (Player.Listener) obj);
                return;
            case 7:
                ExoPlayerImpl.ComponentListener.o((VideoSize) value, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.o0Oo0((Tracks) value, (Player.Listener) obj);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.o0((SimpleBasePlayer) this.o, (Player.Listener) obj, flagSet);
    }
}
