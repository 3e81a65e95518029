/*
 * Holder for an executor, a callback handler, a dispatcher and a monitor. The constructor stores
 * each reference as given, with no null checks.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBundle {
    public final Executor executor;
    public final CallbackHandler callback;
    public final Dispatcher dispatcher;
    public final Monitor monitor;

    public ExecutorBundle(Executor executor, CallbackHandler callback, Dispatcher dispatcher, Monitor monitor) {
        this.executor = executor;
        this.callback = callback;
        this.dispatcher = dispatcher;
        this.monitor = monitor;
    }
}
