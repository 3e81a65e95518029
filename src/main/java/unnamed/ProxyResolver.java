/*
 * Maps a target socket address to a gRPC ProxiedSocketAddress, and may throw UnknownHostException
 * while resolving it.
 */
package unnamed;

import io.grpc.ProxiedSocketAddress;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public interface ProxyResolver {
    ProxiedSocketAddress resolve(InetSocketAddress inetSocketAddress) throws UnknownHostException;
}
