/*
 * Thin wrappers over the android.media.metrics builders, which the platform provides from API
 * level 31. Each wrapper applies its value unchanged with no range or null checks. Most discard
 * the builder's return value. The player name and version helpers return the builder so that a
 * caller can chain further setters.
 */
package unnamed;

// Static forwarders to the android.media.metrics playback and track-change
// event builders.
public abstract class PlaybackMetricsBuilders {

    public static void setDrmType(android.media.metrics.PlaybackMetrics.Builder b, int v) {
        b.setDrmType(v);
    }

    public static void setStreamType(android.media.metrics.PlaybackMetrics.Builder b, int v) {
        b.setStreamType(v);
    }

    public static android.media.metrics.PlaybackMetrics.Builder setExoPlayerName(android.media.metrics.PlaybackMetrics.Builder b) {
        // Sets a constant player name. Together with setExoPlayerVersion, which sets a constant
        // version string, it identifies the reporting player in the metrics.
        return b.setPlayerName("ExoPlayerLib");
    }

    public static android.media.metrics.PlaybackMetrics.Builder setExoPlayerVersion(android.media.metrics.PlaybackMetrics.Builder b) {
        return b.setPlayerVersion("2.19.1");
    }

    /**
     * The value is in milliseconds, the unit the platform builder takes, and it is passed through
     * as given.
     */
    public static void setMediaDurationMillis(android.media.metrics.PlaybackMetrics.Builder b, long v) {
        b.setMediaDurationMillis(v);
    }

    public static void setPlaybackType(android.media.metrics.PlaybackMetrics.Builder b, int v) {
        b.setPlaybackType(v);
    }

    public static void setVideoFramesDropped(android.media.metrics.PlaybackMetrics.Builder b, int v) {
        b.setVideoFramesDropped(v);
    }

    public static void setAudioUnderrunCount(android.media.metrics.PlaybackMetrics.Builder b, int v) {
        b.setAudioUnderrunCount(v);
    }

    /**
     * The track-change setters from here on fill one TrackChangeEvent.Builder with values the
     * caller has already computed, such as pixel width and height, bitrate, channel count, frame
     * rate and MIME types.
     */
    public static void setHeight(android.media.metrics.TrackChangeEvent.Builder b, int v) {
        b.setHeight(v);
    }

    public static void setWidth(android.media.metrics.TrackChangeEvent.Builder b, int v) {
        b.setWidth(v);
    }

    public static void setBitrate(android.media.metrics.TrackChangeEvent.Builder b, int v) {
        b.setBitrate(v);
    }

    public static void setChannelCount(android.media.metrics.TrackChangeEvent.Builder b, int v) {
        b.setChannelCount(v);
    }

    public static void setCodecName(android.media.metrics.TrackChangeEvent.Builder b, String v) {
        b.setCodecName(v);
    }

    public static void setVideoFrameRate(android.media.metrics.TrackChangeEvent.Builder b, float v) {
        b.setVideoFrameRate(v);
    }

    public static void setTrackChangeReason(android.media.metrics.TrackChangeEvent.Builder b, int v) {
        b.setTrackChangeReason(v);
    }

    /**
     * On and off use the platform TRACK_STATE constants, so a caller chooses the state by method
     * rather than by passing an int.
     */
    public static void setTrackStateOn(android.media.metrics.TrackChangeEvent.Builder b) {
        b.setTrackState(android.media.metrics.TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setTrackStateOff(android.media.metrics.TrackChangeEvent.Builder b) {
        b.setTrackState(android.media.metrics.TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setSampleMimeType(android.media.metrics.TrackChangeEvent.Builder b, String v) {
        b.setSampleMimeType(v);
    }

    public static void setContainerMimeType(android.media.metrics.TrackChangeEvent.Builder b, String v) {
        b.setContainerMimeType(v);
    }
}
