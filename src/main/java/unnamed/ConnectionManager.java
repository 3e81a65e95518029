/*
 * Closeable interface whose connect builds a CompositeListener from an address, gRPC transport
 * options and a logger, and which also exposes a scheduled executor.
 */
package unnamed;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.concurrent.ScheduledExecutorService;

public interface ConnectionManager extends Closeable {
   CompositeListener connect(SocketAddress address, io.grpc.internal.ClientTransportFactory.ClientTransportOptions options, io.grpc.ChannelLogger logger);

   ScheduledExecutorService getScheduledExecutor();
}
