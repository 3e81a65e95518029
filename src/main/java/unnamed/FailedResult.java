/*
 * A pick result for the gRPC load balancer that carries a fixed Status. An OK status produces "no
 * result" and any other status produces an error pick. Two instances are treated as equivalent
 * when their statuses are equal, or when both statuses are OK even if they differ.
 */
package unnamed;

public final class FailedResult extends Result2 {
    public final io.grpc.Status status;

    public FailedResult(io.grpc.Status status) {
        // Rejects a null status at construction, so the later isOk calls can rely on a non-null
        // field.
        com.google.common.base.Preconditions.checkNotNull(status, "status");
        this.status = status;
    }

    @Override
    public final io.grpc.LoadBalancer.PickResult resolveWith(io.grpc.LoadBalancer.PickSubchannelArgs context) {
        io.grpc.Status status = this.status;
        // An OK status is not turned into an error pick; it yields withNoResult, so the pick
        // carries neither a subchannel nor an error.
        return status.isOk() ? io.grpc.LoadBalancer.PickResult.withNoResult() : io.grpc.LoadBalancer.PickResult.withError(status);
    }

    @Override
    public final String toString() {
        String className = FailedResult.class.getSimpleName();
        com.google.common.base.MoreObjects.ToStringHelper stringHelper = com.google.common.base.MoreObjects.toStringHelper(className);
        io.grpc.Status status = this.status;
        String label = "status";
        stringHelper.add(label, status);
        return stringHelper.toString();
    }

    @Override
    public final boolean isEquivalentTo(Result2 result2) {
        boolean equivalent;
        check:
        {
            if (result2 instanceof FailedResult) {
                FailedResult failedResult = (FailedResult) result2;
                io.grpc.Status otherStatus = failedResult.status;
                io.grpc.Status current;
                boolean otherOk;
                // Unequal statuses still count as equivalent when both are OK. For example, two OK
                // statuses with different descriptions return true, while two different error
                // statuses return false through the break.
                if (!com.google.common.base.Objects.equal(this.status, otherStatus)) {
                    current = this.status;
                    if (!current.isOk()) {
                        break check;
                    }

                    current = failedResult.status;
                    otherOk = current.isOk();
                    if (!otherOk) {
                        break check;
                    }
                }

                equivalent = true;
                return equivalent;
            }
        }

        equivalent = false;
        return equivalent;
    }
}
