/*
 * Each instance is a single-purpose callback picked by the integer passed at construction. As a
 * listener event it tells a Player.Listener of a release timeout or of a first rendered frame. As
 * a bundle creator it rebuilds one Bundleable type from a Bundle. The two roles share only the
 * kind field and never read each other's cases, so a kind that means something in one role falls
 * to that role's default in the other. For example, kind 1 picks DeviceInfo in fromBundle but
 * reaches onRenderedFirstFrame in invoke.
 */
package com.google.android.exoplayer2;

import android.os.Bundle;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.util.ListenerSet;

/** Shared listener event and bundle creator; {@link #O} selects which one is run. */
public final class l implements ListenerSet.Event, Bundleable.Creator {
    /**
     * Set once by the constructor and read on every call. It is the only state, so an instance
     * holds no per-event data and can be reused for any number of listeners or bundles.
     */
    public final int O;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only kind 0 reports an error. Kinds 3 and 4 and every value not listed, such as 1 or 2,
        // all end in onRenderedFirstFrame.
        switch (this.O) {
            case 0:
                ((Player.Listener) obj).onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), PlaybackException.ERROR_CODE_TIMEOUT));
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
        // Each case hands off to the matching type's creator or constructor, so the bundle's keys
        // and any failure on a malformed bundle belong to that type. Kinds 0, 3 and 22, any value
        // above 28 and any negative value fall to the Tracks.Group default.
        switch (this.O) {
            case 1:
                return DeviceInfo.CREATOR.fromBundle(bundle);
            case 2:
                return ExoPlaybackException.CREATOR.fromBundle(bundle);
            case 4:
                return Format.CREATOR.fromBundle(bundle);
            case 5:
                return HeartRating.CREATOR.fromBundle(bundle);
            case 6:
                return MediaItem.CREATOR.fromBundle(bundle);
            case 7:
                return MediaItem.AdsConfiguration.CREATOR.fromBundle(bundle);
            case 8:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 9:
                return MediaItem.DrmConfiguration.CREATOR.fromBundle(bundle);
            case 10:
                return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            case 11:
                return MediaItem.LocalConfiguration.CREATOR.fromBundle(bundle);
            case 12:
                // StreamKey is rebuilt through its static fromBundle rather than through a CREATOR
                // field.
                return StreamKey.fromBundle(bundle);
            case 13:
                return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
            case 14:
                return MediaItem.SubtitleConfiguration.CREATOR.fromBundle(bundle);
            case 15:
                return MediaMetadata.CREATOR.fromBundle(bundle);
            case 16:
                return PercentageRating.CREATOR.fromBundle(bundle);
            case 17:
                // PlaybackException is built straight from the bundle by its constructor.
                return new PlaybackException(bundle);
            case 18:
                return PlaybackParameters.CREATOR.fromBundle(bundle);
            case 19:
                return Player.Commands.CREATOR.fromBundle(bundle);
            case 20:
                return Player.PositionInfo.CREATOR.fromBundle(bundle);
            case 21:
                return Rating.CREATOR.fromBundle(bundle);
            case 23:
                return StarRating.CREATOR.fromBundle(bundle);
            case 24:
                return ThumbRating.CREATOR.fromBundle(bundle);
            case 25:
                return Timeline.CREATOR.fromBundle(bundle);
            case 26:
                return Timeline.Period.CREATOR.fromBundle(bundle);
            case 27:
                return Timeline.Window.CREATOR.fromBundle(bundle);
            case 28:
                return Tracks.CREATOR.fromBundle(bundle);
            default:
                return Tracks.Group.CREATOR.fromBundle(bundle);
        }
    }

    public l(int kind) {
        this.O = kind;
    }
}
