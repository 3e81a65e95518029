/*
 * Wraps one event time and an index so a listener set can deliver one of six single-argument
 * analytics callbacks to each listener. invoke casts every listener to AnalyticsListener, so the
 * set must hold only such listeners.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event
{
    public final int index;
    public final AnalyticsListener.EventTime key;
    
    public AnalyticsEventInvoker2(final AnalyticsListener.EventTime key, final int index) {
        this.index = index;
        this.key = key;
    }
    
    @Override
    public final void invoke(final Object listener) {
        final int index = this.index;
        final AnalyticsListener.EventTime key = this.key;
        // Indices 0 to 4 pick player released, seek started, DRM session released, keys removed
        // and keys restored. Any other value, such as 5, reports DRM keys loaded.
        switch (index) {
            default: {
                ((AnalyticsListener)listener).onDrmKeysLoaded(key);
                return;
            }
            case 4: {
                ((AnalyticsListener)listener).onDrmKeysRestored(key);
                return;
            }
            case 3: {
                ((AnalyticsListener)listener).onDrmKeysRemoved(key);
                return;
            }
            case 2: {
                ((AnalyticsListener)listener).onDrmSessionReleased(key);
                return;
            }
            case 1: {
                ((AnalyticsListener)listener).onSeekStarted(key);
                return;
            }
            case 0: {
                ((AnalyticsListener)listener).onPlayerReleased(key);
                return;
            }
        }
    }
}
