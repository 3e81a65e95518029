package unnamed;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Opens connections to socket addresses, exposes a scheduled executor, and is closable.
 */
public interface ConnectionManager extends Closeable {
   CompositeListener connect(SocketAddress address, TransportOptions options, TransportLogger logger);

   ScheduledExecutorService getScheduledExecutor();
}
