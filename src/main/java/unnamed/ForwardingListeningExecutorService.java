/*
 * Adapts a plain ExecutorService into a Guava ListeningExecutorService. Lifecycle and execute
 * calls forward straight to the wrapped delegate, while submissions go through
 * AbstractExecutorService, whose submit builds a task with newTaskFor, hands it to execute and
 * returns it. Because both newTaskFor overrides build ListenableFutureTask instances, every future
 * that submit returns can be cast to ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class ForwardingListeningExecutorService extends AbstractExecutorService implements ListeningExecutorService {
    public final ExecutorService delegate;

    public ForwardingListeningExecutorService(ExecutorService executorService) {
        // getClass() serves as a null check, so a null executor fails here with
        // NullPointerException rather than on first use.
        executorService.getClass();
        this.delegate = executorService;
    }

    @Override
    public final ListenableFuture submit(Callable task) {
        return (ListenableFuture) super.submit(task);
    }

    /**
     * Lets the two-argument submit reach the inherited implementation; the cast holds because
     * newTaskFor returns a ListenableFutureTask.
     */
    public final Future submitWithResult(Runnable task, Object result) {
        return (ListenableFuture) super.submit(task, result);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        // Executors.callable turns the runnable into a callable that returns value once it
        // completes, so the future yields value.
        return com.google.common.util.concurrent.ListenableFutureTask.create(Executors.callable(runnable, value));
    }

    /**
     * Lets the one-argument submit reach the inherited implementation, whose future yields null on
     * success.
     */
    public final Future submitTask(Runnable task) {
        return (ListenableFuture) super.submit(task);
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        // Appends the delegate's string in brackets after the default Object string, so logs show
        // which executor is wrapped.
        return super.toString() + "[" + this.delegate + "]";
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return com.google.common.util.concurrent.ListenableFutureTask.create(callable);
    }

    @Override
    public final ListenableFuture submit(Runnable r) {
        return (ListenableFuture) submitTask(r);
    }

    @Override
    public final ListenableFuture submit(Runnable r, Object obj) {
        return (ListenableFuture) submitWithResult(r, obj);
    }
}
