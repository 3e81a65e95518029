package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Future that can also run a listener on a given executor.
 */
public interface ObservableFuture extends Future {
    void addListener(final Runnable p0, final Executor p1);
}
