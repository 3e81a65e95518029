package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public abstract class HelperBase {
    public abstract StringDecoder getTransport();

    public abstract ExecutionContext getExecutor();

    public abstract void shutdown();

    public abstract ScheduledExecutorService getScheduledExecutor();
}
