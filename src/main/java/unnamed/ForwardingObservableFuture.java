package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingObservableFuture implements ObservableFuture {
    public abstract Object delegate();

    public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
        return ((ObservableFuture) delegate()).cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancelDelegate(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return ((ObservableFuture) delegate()).isCancelled();
    }

    @Override
    public boolean isDone() {
        return ((ObservableFuture) delegate()).isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return ((ObservableFuture) delegate()).get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return ((ObservableFuture) delegate()).get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        ((ObservableFuture) delegate()).addListener(listener, executor);
    }
}
