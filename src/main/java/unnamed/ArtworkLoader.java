/*
 * Picks a bitmap source from media metadata for a BitmapLoader: embedded artwork bytes are decoded
 * first, and the artwork URI is loaded only when there are no bytes.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.BitmapLoader;

public abstract class ArtworkLoader {

    public static com.google.common.util.concurrent.ListenableFuture<android.graphics.Bitmap> loadArtwork(BitmapLoader bitmapLoader, MediaMetadata metadata) {
        if (metadata.artworkData != null) {
            return bitmapLoader.decodeBitmap(metadata.artworkData);
        } else {
            Uri artworkUri = metadata.artworkUri;
            if (artworkUri != null) {
                return bitmapLoader.loadBitmap(artworkUri);
            }
        }
        // Null, not a future, when the metadata has neither bytes nor a URI.
        return null;
    }
}
