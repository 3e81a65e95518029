/*
 * Carries one boolean player-state change with its event time and, when a ListenerSet invokes it
 * for a listener, forwards the flag to the AnalyticsListener callback that kind selects.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BooleanAnalyticsEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    /**
     * 0 is loading, 1 is shuffle mode and 2 is skip-silence; every other value reports is-playing.
     */
    public final int kind;

    public BooleanAnalyticsEvent(AnalyticsListener.EventTime eventTime, int kind, boolean flag) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    /**
     * Each branch returns right after its single call, so one callback fires per listener; e.g.
     * kind 2 with flag true calls onSkipSilenceEnabledChanged(eventTime, true).
     */
    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onIsLoadingChanged(eventTime, flag);
                return;
            case 1:
                ((AnalyticsListener) obj).onShuffleModeChanged(eventTime, flag);
                return;
            case 2:
                ((AnalyticsListener) obj).onSkipSilenceEnabledChanged(eventTime, flag);
                return;
            default:
                ((AnalyticsListener) obj).onIsPlayingChanged(eventTime, flag);
                return;
        }
    }
}
