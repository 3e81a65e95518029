package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Future that takes completion and results from an ObservableFuture delegate, and ordering and
 * remaining delay from a separate ScheduledFuture. Cancelling goes to the delegate first, and the
 * scheduled future is cancelled only if that succeeds.
 */
public final class ScheduledFutureWrapper extends ForwardingObservableFuture implements ScheduledFuture {
    public final ObservableFuture delegateFuture;
    public final ScheduledFuture scheduledFuture;
    
    public ScheduledFutureWrapper(final ObservableFuture future, final ScheduledFuture scheduledFuture) {
        this.delegateFuture = future;
        this.scheduledFuture = scheduledFuture;
    }
    
    @Override
    public final boolean cancel(final boolean b) {
        // The scheduled future is cancelled only when the delegate reports a successful cancel,
        // with the same interrupt flag.
        final boolean cancelled = this.cancelDelegate(b);
        if (cancelled) {
            this.scheduledFuture.cancel(b);
        }
        return cancelled;
    }
    
    @Override
    public final int compareTo(final Object o) {
        // Any argument that is not a Delayed throws ClassCastException.
        final Delayed delayed = (Delayed)o;
        return this.scheduledFuture.compareTo(delayed);
    }
    
    @Override
    public final Object delegate() {
        return this.delegateFuture;
    }
    
    @Override
    public final long getDelay(final TimeUnit timeUnit) {
        // Remaining delay comes from the scheduled future, not from the delegate.
        return this.scheduledFuture.getDelay(timeUnit);
    }
}
