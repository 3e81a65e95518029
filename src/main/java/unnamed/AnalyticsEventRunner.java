/*
 * Carries one analytics event with an int and two long arguments and, when a ListenerSet delivers
 * it, calls the AnalyticsListener callback that kind selects on the listener it is given.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventRunner implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int eventCode;
    public final long arg1;
    public final long arg2;
    /**
     * 0 selects onAudioUnderrun; any other value selects onBandwidthEstimate, with the same three
     * arguments passed in order.
     */
    public final int kind;

    public AnalyticsEventRunner(AnalyticsListener.EventTime eventTime, int eventCode, long arg1, long arg2, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.eventCode = eventCode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * The object is cast to AnalyticsListener, so a listener of another type fails with
     * ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onAudioUnderrun(this.eventTime, this.eventCode, this.arg1, this.arg2);
                break;
            default:
                ((AnalyticsListener) obj).onBandwidthEstimate(this.eventTime, this.eventCode, this.arg1, this.arg2);
                break;
        }
    }
}
