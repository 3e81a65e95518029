/*
 * Gives a gRPC load balancer a fixed pick: either a stored pick result, or an error status that
 * every pick turns into a failed result. The mode set by the constructor tells which of the two
 * the shared value field holds, and both pickSubchannel and toString cast by it.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class CallResult extends io.grpc.LoadBalancer.SubchannelPicker {
    public final int mode;
    public final Object value;

    public CallResult(final io.grpc.LoadBalancer.PickResult result) {
        super();
        this.mode = 0;
        // Only the result form rejects null; the status constructor stores its argument without a
        // check.
        Preconditions.checkNotNull(result, "result");
        this.value = result;
    }

    public CallResult(final io.grpc.Status status) {
        super();
        this.mode = 1;
        this.value = status;
    }

    @Override
    public final io.grpc.LoadBalancer.PickResult pickSubchannel(final io.grpc.LoadBalancer.PickSubchannelArgs context2) {
        switch (this.mode) {
            default: {
                return io.grpc.LoadBalancer.PickResult.withError((io.grpc.Status)this.value);
            }
            case 0: {
                return (io.grpc.LoadBalancer.PickResult)this.value;
            }
        }
    }
    
    @Override
    public final String toString() {
        switch (this.mode) {
            default: {
                return super.toString();
            }
            case 0: {
                final com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(CallResult.class.getSimpleName());
                helper.add("result", (io.grpc.LoadBalancer.PickResult)this.value);
                return helper.toString();
            }
        }
    }
}
