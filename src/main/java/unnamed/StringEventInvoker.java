/*
 * A ListenerSet event that reports a decoder release, with its stored string, to a media3
 * AnalyticsListener, picking audio or video by an id fixed at construction.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class StringEventInvoker implements ListenerSet.Event<AnalyticsListener> {
    public final int id;
    public final AnalyticsListener.EventTime eventTime;
    public final String message;

    public StringEventInvoker(AnalyticsListener.EventTime eventTime, String message,int id) {
        this.id = id;
        this.eventTime = eventTime;
        this.message = message;
    }

    @Override
    public final void invoke(AnalyticsListener listener) {
        // Id 0 reports the audio decoder; every other value, negatives included, reports the video
        // decoder, with the same event time and string.
        if(id==0)
            listener.onAudioDecoderReleased(eventTime,message);
        else
            listener.onVideoDecoderReleased(eventTime,message);
    }
}
