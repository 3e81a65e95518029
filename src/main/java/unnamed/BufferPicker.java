/*
 * gRPC subchannel picker whose every pick returns PickResult.withNoResult(), which leaves the call
 * waiting for a later picker. The variant field changes only what toString prints.
 */
package unnamed;

public final class BufferPicker extends io.grpc.LoadBalancer.SubchannelPicker {
    public int variant;

    /**
     * Defaults to variant 0.
     */
    public BufferPicker() {
        this(0);
    }

    @Override
    public final io.grpc.LoadBalancer.PickResult pickSubchannel(io.grpc.LoadBalancer.PickSubchannelArgs attributes) {
        switch (variant) {
            case 0:
                return io.grpc.LoadBalancer.PickResult.withNoResult();
            default:
                return io.grpc.LoadBalancer.PickResult.withNoResult();
        }
    }

    @Override
    public final String toString() {
        switch (variant) {
            case 0:
                // Variant 0 prints the simple class name through MoreObjects.toStringHelper with
                // no fields, and other variants print a fixed string.
                return com.google.common.base.MoreObjects.toStringHelper(BufferPicker.class.getSimpleName()).toString();
            default:
                return "BUFFER_PICKER";
        }
    }

    public BufferPicker(int obj) {
        this.variant = obj;
    }
}
