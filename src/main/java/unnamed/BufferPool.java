package unnamed;

public final class BufferPool {
    public StatusCodeConfigurator configurator;
}
