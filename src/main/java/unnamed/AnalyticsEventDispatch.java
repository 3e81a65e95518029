/*
 * Wraps one analytics callback that carries an event time and a single int, so it can be queued as
 * a ListenerSet.Event and delivered to AnalyticsListener instances later. The kind field picks
 * which callback invoke calls, and index is passed through unchanged as that callback's integer
 * argument. One class serves six different callbacks this way instead of one class per callback.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatch implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final int kind;

    public AnalyticsEventDispatch (AnalyticsListener.EventTime eventTime, int index, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.index = index;
    }

    /**
     * Casts the untyped listener on each call, so a listener that is not an AnalyticsListener
     * throws ClassCastException here.
     */
    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                ((AnalyticsListener) listener).onPlaybackStateChanged(eventTime, index);
                break;
            case 1:
                ((AnalyticsListener) listener).onRepeatModeChanged(eventTime, index);
                break;
            case 2:
                ((AnalyticsListener) listener).onPlaybackSuppressionReasonChanged(eventTime, index);
                break;
            case 3:
                ((AnalyticsListener) listener).onAudioSessionIdChanged(eventTime, index);
                break;
            case 4:
                ((AnalyticsListener) listener).onDrmSessionAcquired(eventTime, index);
                break;
            // Any kind other than 0 to 4 lands here, so both 5 and -1 report a timeline change
            // with index as its reason.
            default:
                ((AnalyticsListener) listener).onTimelineChanged(eventTime, index);
                break;
        }
    }
}
