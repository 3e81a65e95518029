/*
 * Wraps one ExoPlayer analytics callback so a ListenerSet can deliver it to each registered
 * AnalyticsListener through invoke. The four stored values are passed positionally to whichever
 * callback kind selects, so their meaning follows that callback's parameter order.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;
    public final long durationMs;

    /**
     * The kind argument comes last, after the four callback values.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs, long durationMs, int kind
    ) {
        this.kind=kind;
        this.eventTime=eventTime;
        this.windowIndex=windowIndex;
        this.positionMs=positionMs;
        this.durationMs=durationMs;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 selects onAudioUnderrun, and every other value falls through to
        // onBandwidthEstimate, so an unexpected kind still produces a bandwidth event.
        switch(kind) {
            case 0:
                ((AnalyticsListener)listener).onAudioUnderrun(this.eventTime, windowIndex, this.positionMs, this.durationMs);
                break;
            default:
                ((AnalyticsListener)listener).onBandwidthEstimate(this.eventTime, windowIndex, this.positionMs, this.durationMs);
        }

    }
}
