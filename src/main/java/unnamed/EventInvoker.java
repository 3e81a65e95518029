/*
 * ListenerSet event that reports a stored exception with its event time to an AnalyticsListener.
 * An integer kind chooses which error callback is called.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class EventInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;
    public final int kind;

    /**
     * The kind value chooses the callback and is fixed for the life of the object.
     */
    public EventInvoker(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.exception = exc;
    }

    /**
     * The listener is cast to AnalyticsListener. Any other object type causes a
     * ClassCastException.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 reports an audio sink error, 1 an audio codec error and 2 a video codec error.
        // Every other value, such as 3 or -1, reports a DRM session manager error.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onAudioSinkError(this.eventTime, this.exception);
                return;
            case 1:
                ((AnalyticsListener) obj).onAudioCodecError(this.eventTime, this.exception);
                return;
            case 2:
                ((AnalyticsListener) obj).onVideoCodecError(this.eventTime, this.exception);
                return;
            default:
                ((AnalyticsListener) obj).onDrmSessionManagerError(this.eventTime, this.exception);
                return;
        }
    }
}
