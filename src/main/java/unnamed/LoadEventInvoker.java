/*
 * A ListenerSet event that delivers one media load notification to an AnalyticsListener, with the
 * callback chosen by an integer id fixed at construction.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadEventInvoker implements ListenerSet.Event<AnalyticsListener> {
    public final int id;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData loadData;

    public LoadEventInvoker(AnalyticsListener.EventTime eventTime, MediaLoadData loadData,int id) {
        this.id = id;
        this.eventTime = eventTime;
        this.loadData = loadData;
    }

    @Override
    public final void invoke(AnalyticsListener listener) {
        // Id 0 reports an upstream discard; any other value, negatives included, reports a
        // downstream format change, and both pass the same event time and load data.
        if(id==0)
            listener.onUpstreamDiscarded(eventTime, loadData);
        else
            listener.onDownstreamFormatChanged(eventTime, loadData);
    }
}
