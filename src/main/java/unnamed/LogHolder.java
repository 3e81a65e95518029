/*
 * Shares one java.util.logging Logger named after gRPC's InternalChannelz class.
 */
package unnamed;

import java.util.logging.Logger;

public final class LogHolder {
    public static final Logger LOGGER = Logger.getLogger(io.grpc.InternalChannelz.class.getName());
}
