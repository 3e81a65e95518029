/*
 * Holds the arguments of a decoder-initialized analytics callback as a ListenerSet.Event, so it
 * can be delivered to AnalyticsListener instances later. The name, startMs and endMs values are
 * passed through unchanged, and kind decides whether the audio or the video callback receives
 * them.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsStringEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String name;
    public final long startMs;
    public final long endMs;
    public final int kind;

    public AnalyticsStringEvent (AnalyticsListener.EventTime eventTime, String name, long startMs, long endMs, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.name = name;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void invoke (Object object) {
        switch (kind) {
            case 0:
                ((AnalyticsListener) object).onAudioDecoderInitialized(eventTime, name, startMs, endMs);
                break;
            // Every kind except 0 reports a video decoder, so a caller that wants the audio
            // callback must pass exactly 0.
            default:
                ((AnalyticsListener) object).onVideoDecoderInitialized(eventTime, name, startMs, endMs);
                break;
        }
    }
}
