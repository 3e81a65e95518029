package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Listener event carrying one boolean; kinds 0, 1 and 2 each pick a collector callback, and any
 * other kind uses the fourth.
 */
public final class BooleanAnalyticsEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int kind;

    public BooleanAnalyticsEvent(AnalyticsListener.EventTime eventTime, int kind, boolean flag) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.lI(eventTime, flag, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.I1lI1(eventTime, flag, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.O0(eventTime, flag, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.l1Il1(eventTime, flag, (AnalyticsListener) obj);
                return;
        }
    }
}
