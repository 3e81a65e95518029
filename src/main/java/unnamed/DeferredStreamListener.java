package unnamed;

import io.grpc.internal.ClientStreamListener$RpcProgress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeferredStreamListener implements CallStreamListener {
    public final CallStreamListener delegate;
    public volatile boolean drained;
    public List pendingTasks = new ArrayList();

    public DeferredStreamListener(CallStreamListener listener) {
        this.delegate = listener;
    }

    // Runs queued tasks until the queue is empty, then switches to direct delivery.
    public final void drainQueue() {
        List spare = new ArrayList();
        while (true) {
            List toRun;
            synchronized (this) {
                if (this.pendingTasks.isEmpty()) {
                    this.pendingTasks = null;
                    this.drained = true;
                    return;
                }
                toRun = this.pendingTasks;
                this.pendingTasks = spare;
            }
            Iterator it = toRun.iterator();
            while (it.hasNext()) {
                ((Runnable) it.next()).run();
            }
            toRun.clear();
            spare = toRun;
        }
    }

    public final void runOrQueue(Runnable runnable) {
        synchronized (this) {
            if (!this.drained) {
                this.pendingTasks.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    @Override
    public final void onMessagesAvailable(MessageSource messageSource) {
        if (this.drained) {
            this.delegate.onMessagesAvailable(messageSource);
        } else {
            runOrQueue(new io.grpc.internal.I(16, this, messageSource));
        }
    }

    @Override
    public final void onReady() {
        if (this.drained) {
            this.delegate.onReady();
        } else {
            runOrQueue(new DispatchRunnable(this, 2));
        }
    }

    @Override
    public final void onHeaders(StreamRequest streamRequest) {
        runOrQueue(new io.grpc.internal.I(17, this, streamRequest));
    }

    @Override
    public final void onClosed(StreamStatus status, ClientStreamListener$RpcProgress progress, StreamRequest streamRequest) {
        runOrQueue(new FourArgRunnable(1, this, status, progress, streamRequest));
    }
}
