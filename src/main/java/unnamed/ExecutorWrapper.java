/*
 * Executor that wraps each submitted command in a DelegatingRunnable before passing it to the
 * ExecutorService it was given.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
    public final Executor delegate;

    public ExecutorWrapper(ExecutorService executor) {
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        // The command is wrapped with code 0 on every call. Rejection and threading behavior come
        // from the delegate.
        this.delegate.execute(new DelegatingRunnable(command, 0));
    }
}
