/*
 * Marker interface that extends gRPC's ManagedClientTransport and adds no members of its own.
 */
package unnamed;

public interface CompositeListener extends io.grpc.internal.ManagedClientTransport {}
