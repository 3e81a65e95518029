/*
 * A CmcdConfiguration.Factory that hands every media item to the library's DEFAULT factory and
 * returns its result unchanged.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;

public final class DefaultCmcdFactory implements CmcdConfiguration.Factory {
    public DefaultCmcdFactory() {
    }

    @Override
    public CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return CmcdConfiguration.Factory.DEFAULT.createCmcdConfiguration(mediaItem);
    }
}
