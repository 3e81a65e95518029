// Stands in for io.perfmark.PerfMark's task markers, which do nothing without a PerfMark implementation.
package unnamed;

/**
 * INSTANCE, SCOPE, TASK and closeable all refer to the same object, and open, enter and startTask
 * each return that object. Every marker call therefore carries no state and has no effect.
 */
public final class TracingContext {
    public static final TracingContext INSTANCE = new TracingContext();
    public static final TracingContext SCOPE = INSTANCE;
    public static final TracingContext TASK = INSTANCE;
    public static final TracingContext closeable = INSTANCE;

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private TracingContext() {
    }

    public static TracingContext open() {
        return INSTANCE;
    }

    public static TracingContext enter() {
        return INSTANCE;
    }

    public static TracingContext startTask() {
        return INSTANCE;
    }

    /**
     * checkpoint, detach, linkIn and linkOut all have empty bodies and do nothing.
     */
    public static void checkpoint() {
    }

    public static void detach() {
    }

    public static void linkIn() {
    }

    public static void linkOut() {
    }
}
