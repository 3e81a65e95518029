/*
 * Client stream listener that holds callbacks in a queue until drainQueue runs them in order, then
 * delivers later callbacks straight to the delegate. pendingTasks is guarded by this object's
 * lock. Once the queue is drained it becomes null and drained becomes true. Queued tasks run
 * outside the lock, so callbacks that arrive during a drain are queued and run in a later pass,
 * which keeps the callbacks in order.
 */
package unnamed;

import io.grpc.internal.ClientStreamListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeferredStreamListener implements ClientStreamListener {
    public final ClientStreamListener delegate;
    /**
     * Volatile so that messagesAvailable and onReady can read it without the lock. Once it is true
     * it is never reset.
     */
    public volatile boolean drained;
    /**
     * This list is null after the drain. After that, only the drained branch of runOrQueue may be
     * used.
     */
    public List pendingTasks = new ArrayList();

    public DeferredStreamListener(ClientStreamListener listener) {
        this.delegate = listener;
    }

    // Runs queued tasks until the queue is empty, then switches to direct delivery.
    public final void drainQueue() {
        // An empty list that is swapped in while a batch runs, so callers can keep queueing
        // without waiting for the tasks to finish.
        List spare = new ArrayList();
        while (true) {
            List toRun;
            synchronized (this) {
                if (this.pendingTasks.isEmpty()) {
                    this.pendingTasks = null;
                    this.drained = true;
                    return;
                }
                // Take the current batch and install the empty list under the lock. New callbacks
                // then go to the new list and are picked up on the next loop.
                toRun = this.pendingTasks;
                this.pendingTasks = spare;
            }
            // Tasks run without the lock, so a task that calls back into this listener does not
            // deadlock and its work is queued after the current batch.
            Iterator it = toRun.iterator();
            while (it.hasNext()) {
                ((Runnable) it.next()).run();
            }
            toRun.clear();
            // The emptied list becomes the spare for the next swap, so the loop alternates between
            // two lists instead of allocating new ones.
            spare = toRun;
        }
    }

    public final void runOrQueue(Runnable runnable) {
        synchronized (this) {
            // The drained check and the add happen under the same lock as the final null swap in
            // drainQueue, so no task can be added to a list that will never be drained.
            if (!this.drained) {
                this.pendingTasks.add(runnable);
                return;
            }
        }
        // Runs on the caller's thread, outside the lock, once the queue is drained.
        runnable.run();
    }

    @Override
    public final void messagesAvailable(io.grpc.internal.StreamListener.MessageProducer messageSource) {
        // Fast path that avoids the lock. If this read sees false while a drain is in progress,
        // runOrQueue checks again under the lock.
        if (this.drained) {
            this.delegate.messagesAvailable(messageSource);
        } else {
            runOrQueue(() -> this.delegate.messagesAvailable(messageSource));
        }
    }

    @Override
    public final void onReady() {
        if (this.drained) {
            this.delegate.onReady();
        } else {
            runOrQueue(() -> this.delegate.onReady());
        }
    }

    @Override
    public final void headersRead(io.grpc.Metadata streamRequest) {
        // Headers and close always go through runOrQueue, so they take the lock even after the
        // drain.
        runOrQueue(() -> this.delegate.headersRead(streamRequest));
    }

    @Override
    public final void closed(io.grpc.Status status, ClientStreamListener.RpcProgress progress, io.grpc.Metadata streamRequest) {
        runOrQueue(() -> this.delegate.closed(status, progress, streamRequest));
    }
}
