package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TrackingDelegate extends ClientStreamListener {
    public final ClientStreamListener delegate;
    public final ChainedHandlerFactory owner;

    public TrackingDelegate(ChainedHandlerFactory owner, ClientStreamListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void startStream(IdentityKeyedMap attributes, Metadata2 headers) {
        delegate.startStream(attributes, headers);
    }

    @Override
    public final void updateWindow(long bytes) {
        delegate.updateWindow(bytes);
    }

    public final String describe() {
        ToStringHelper helper = com.google.common.base.O.lll(this);
        helper.add(delegate, "delegate");
        return helper.toString();
    }

    @Override
    public final void onPriority(int priority) {
        delegate.onPriority(priority);
    }

    @Override
    public final void setCount(int count) {
        delegate.setCount(count);
    }

    @Override
    public final void recordData(int size, long time, long number) {
        delegate.recordData(size, time, number);
    }

    @Override
    public final void recordSent(long value) {
        delegate.recordSent(value);
    }

    @Override
    public final void recordReceived(long bytes) {
        delegate.recordReceived(bytes);
    }

    @Override
    public final void setTimeout(long limit) {
        delegate.setTimeout(limit);
    }

    @Override
    public final void flushPending() {
        delegate.flushPending();
    }

    @Override
    public final void recordRequest(Status status) {
        MetricsFactory metricsFactory = owner.factory;
        boolean ok = status.isOk();
        MetricsConfig config = metricsFactory.metricsConfig;
        if (config.timeout != null || config.deadline != null) {
            CallCounters counters = metricsFactory.counters;
            ((AtomicLong) (ok ? counters.okCount : counters.errorCount)).getAndIncrement();
        }
        delegate.recordRequest(status);
    }

    @Override
    public final void recordRead(int bytes, long count) {
        delegate.recordRead(bytes, count);
    }

    @Override
    public final String toString() {
        return describe();
    }

    @Override
    public final void onReady() {
        delegate.onReady();
    }

    @Override
    public final void onStream(Metadata2 metadata) {
        delegate.onStream(metadata);
    }

    @Override
    public final void close() {
        delegate.close();
    }
}
