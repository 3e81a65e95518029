package com.google.android.exoplayer2;

import android.os.Bundle;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.util.ListenerSet;

/** Shared listener event and bundle creator; {@link #O} selects which one is run. */
public final class l implements ListenerSet.Event, Bundleable.Creator {
    /**
     * One kind value serves both interfaces, so a single number picks a listener event in invoke
     * and, separately, a bundle creator in fromBundle.
     */
    public final int O;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only kind 0 has its own path. Every other kind, including unlisted ones, notifies
        // onRenderedFirstFrame.
        switch (this.O) {
            case 0:
                ExoPlayerImpl.ooo((Player.Listener) obj);
                return;
            case 3:
            default:
                ((Player.Listener) obj).onRenderedFirstFrame();
                return;
            case 4:
                ((Player.Listener) obj).onRenderedFirstFrame();
                return;
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds not listed here, such as 0, 3, 22 or any value above 28, fall to the default and
        // build a Tracks.Group.
        switch (this.O) {
            case 1:
                return DeviceInfo.O(bundle);
            case 2:
                return ExoPlaybackException.O(bundle);
            case 4:
                return Format.O(bundle);
            case 5:
                return HeartRating.o(bundle);
            case 6:
                return MediaItem.O(bundle);
            case 7:
                return MediaItem.AdsConfiguration.O(bundle);
            case 8:
                return MediaItem.ClippingConfiguration.O(bundle);
            case 9:
                return MediaItem.DrmConfiguration.O(bundle);
            case 10:
                return MediaItem.LiveConfiguration.O(bundle);
            case 11:
                return MediaItem.LocalConfiguration.O(bundle);
            case 12:
                return StreamKey.fromBundle(bundle);
            case 13:
                return MediaItem.RequestMetadata.O(bundle);
            case 14:
                return MediaItem.SubtitleConfiguration.O(bundle);
            case 15:
                return MediaMetadata.O(bundle);
            case 16:
                return PercentageRating.o(bundle);
            case 17:
                // This kind builds through the bundle constructor rather than a static factory.
                return new PlaybackException(bundle);
            case 18:
                return PlaybackParameters.O(bundle);
            case 19:
                return Player.Commands.O(bundle);
            case 20:
                return Player.PositionInfo.O(bundle);
            case 21:
                return Rating.O(bundle);
            case 23:
                return StarRating.o(bundle);
            case 24:
                return ThumbRating.o(bundle);
            case 25:
                return Timeline.O(bundle);
            case 26:
                return Timeline.Period.O(bundle);
            case 27:
                return Timeline.Window.O(bundle);
            case 28:
                return Tracks.O(bundle);
            default:
                return Tracks.Group.O(bundle);
        }
    }

    /**
     * The kind is stored unchecked, so an out-of-range value quietly takes the default branch of
     * each switch.
     */
    public l(int kind) {
        this.O = kind;
    }
}
