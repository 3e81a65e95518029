/*
 * Cancels every stream session in subchannels except current, cancels up to two pending futures,
 * then removes the connection from its channel's stream registry. When that removal leaves the
 * registry empty, the stored shutdown status is passed on to the channel.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.Future;

public final class ConnectionCleanupTask implements Runnable {
    public final Collection subchannels;
    public final RetriableConnection connection;
    public final StreamState current;
    public final Future primaryFuture;
    public final Future secondaryFuture;

    public ConnectionCleanupTask(RetriableConnection connection, Collection subchannels, StreamState current, Future future, Future future2) {
        this.connection = connection;
        this.subchannels = subchannels;
        this.current = current;
        this.primaryFuture = future;
        this.secondaryFuture = future2;
    }

    @Override
    public final void run() {
        // current is kept; every other session is cancelled with the same CANCELLED_STATUS.
        for (StreamState streamState : (Collection<StreamState>) this.subchannels) {
            if (streamState != this.current) {
                streamState.session.cancel(RetriableConnection.CANCELLED_STATUS);
            }
        }
        // Either future may be null; cancel(false) stops one that has not started without
        // interrupting one already running.
        Future future = this.primaryFuture;
        if (future != null) {
            future.cancel(false);
        }
        Future future2 = this.secondaryFuture;
        if (future2 != null) {
            future2.cancel(false);
        }
        RetriableConnection connection = this.connection;
        StreamRegistry registry = ((io.grpc.internal.ll) connection.owner.channel).IlIl;
        CallStatus status = null;
        // Removal, the empty check and the swap to a new set happen under one lock, so only the
        // call that empties the set reads the shutdown status.
        synchronized (registry.lock) {
            ((Collection) registry.streams).remove(connection);
            if (((Collection) registry.streams).isEmpty()) {
                status = (CallStatus) registry.shutdownStatus;
                registry.streams = new HashSet();
            }
        }
        // Null when streams remain or no shutdown status was stored; the channel call runs after
        // the lock is released.
        if (status != null) {
            ((io.grpc.internal.ll) registry.channel).lIlI.l1I(status);
        }
    }
}
