/*
 * Abstract result that produces a gRPC load-balancer PickResult from pick arguments and can
 * compare itself with another result.
 */
package unnamed;

public abstract class Result2 {
    public abstract io.grpc.LoadBalancer.PickResult resolveWith(io.grpc.LoadBalancer.PickSubchannelArgs args);

    public abstract boolean isEquivalentTo(Result2 other);
}
