package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * One event class reused for several callbacks that take only an EventTime; index, fixed at
 * construction, picks the target.
 */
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
        switch (index) {
            // Any index other than 0 to 4 falls through to this branch, so unknown values still
            // dispatch instead of failing.
            default: {
                DefaultAnalyticsCollector.ООО(key, (AnalyticsListener)listener);
                return;
            }
            case 4: {
                DefaultAnalyticsCollector.I(key, (AnalyticsListener)listener);
                return;
            }
            case 3: {
                DefaultAnalyticsCollector.llO(key, (AnalyticsListener)listener);
                return;
            }
            case 2: {
                DefaultAnalyticsCollector.I11(key, (AnalyticsListener)listener);
                return;
            }
            case 1: {
                DefaultAnalyticsCollector.I1l1(key, (AnalyticsListener)listener);
                return;
            }
            case 0: {
                DefaultAnalyticsCollector.ooo(key, (AnalyticsListener)listener);
                return;
            }
        }
    }
}
