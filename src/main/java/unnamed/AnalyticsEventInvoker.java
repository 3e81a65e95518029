/*
 * Wraps one of two ExoPlayer video analytics callbacks as a ListenerSet event, choosing the
 * callback by which constructor built it. The (int, long) constructor sets eventType 1, which
 * later calls onDroppedVideoFrames. The (long, int) constructor sets eventType 0, which calls
 * onVideoFrameProcessingOffset.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;

    /**
     * Overload resolution picks the constructor, so a caller passing two int arguments matches
     * both and will not compile.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs) {
        this.eventType= 1;
        this.eventTime=eventTime;
        this.windowIndex=windowIndex;
        this.positionMs=positionMs;
    }

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long positionMs, int windowIndex) {
        this.eventType=0;
        this.eventTime=eventTime;
        this.positionMs=positionMs;
        this.windowIndex=windowIndex;
    }

    @Override
    public final void invoke(Object listener) {
        int eventType = this.eventType;
        long positionMs = this.positionMs;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int windowIndex = this.windowIndex;

        // Each branch passes the stored values in the order its callback declares, so the two
        // branches order positionalMs and windowIndex differently.
        switch(eventType) {
            case 0:
                ((AnalyticsListener)listener).onVideoFrameProcessingOffset(eventTime, positionMs, windowIndex);
                return;
            default:
                ((AnalyticsListener)listener).onDroppedVideoFrames(eventTime, windowIndex, positionMs);
        }
    }
}
