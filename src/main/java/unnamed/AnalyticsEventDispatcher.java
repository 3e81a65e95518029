/*
 * Delivers one volume-change notification to each listener of a listener set from either player
 * library. invoke runs once per listener. eventType 0 casts the listener and event time to the
 * media3 AnalyticsListener types before calling onVolumeChanged, and any other value uses the
 * ExoPlayer 2 types. The event time is held as Object so that one class serves both libraries.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Listener event carrying an event time and a float value; eventType selects
// between the media3 and the ExoPlayer 2 analytics collector.
public final class AnalyticsEventDispatcher
        implements com.google.android.exoplayer2.util.ListenerSet.Event,
                androidx.media3.common.util.ListenerSet.Event {
    public final int eventType;
    public final Object eventTime;
    public final float value;

    public AnalyticsEventDispatcher(Object eventTime, int eventType, float value) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        int type2 = eventType;
        float value2 = this.value;
        Object eventTime2 = eventTime;
        // The caller must pair eventType with listener and event-time objects of the matching
        // library, or the casts throw ClassCastException.
        switch (type2) {
            case 0:
                ((AnalyticsListener) listener).onVolumeChanged((AnalyticsListener.EventTime) eventTime2, value2);
                break;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onVolumeChanged((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) eventTime2, value2);
                break;
        }
    }
}
