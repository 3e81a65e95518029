/*
 * Static helpers over a MediaSource: most return fixed answers without inspecting their arguments,
 * while prepareSource forwards to the source itself.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;

public abstract class MediaSourceUtil {

    /**
     * Always false, whatever the source or item.
     */
    public static boolean isSupported(MediaSource mediaSource, MediaItem mediaItem) { return false; }

    public static boolean isAvailable(MediaSource mediaSource) { return true; }

    public static void updateMediaItem(MediaSource mediaSource, MediaItem mediaItem) {}

    /**
     * Returns null rather than a timeline, so callers must handle the absent case.
     */
    public static Timeline getTimeline(MediaSource mediaSource) { return null; }

    public static void prepareSource(MediaSource mediaSource, MediaSource.MediaSourceCaller caller, TransferListener mediaTransferListener) {
        // Forwards the caller and transfer listener unchanged, passing PlayerId.UNSET in place of
        // a real player id.
        mediaSource.prepareSource(
                caller,
                mediaTransferListener,
                PlayerId.UNSET);
    }
}
