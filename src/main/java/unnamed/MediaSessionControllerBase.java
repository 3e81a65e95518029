package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Abstract access to a media session controller: callback registration and the current playback
 * state and metadata.
 */
public abstract class MediaSessionControllerBase {
    /**
     * Intended as the counterpart to registerCallback for a callback registered earlier.
     */
    public abstract void unregisterCallback(final android.support.v4.media.session.MediaControllerCompat.Callback p0);
    
    public abstract void registerCallback(final android.support.v4.media.session.MediaControllerCompat.Callback p0);
    
    public abstract PlaybackStateCompat getPlaybackState();
    
    public abstract MediaMetadataCompat getMetadata();
}
