package unnamed;

public final class FailedResult extends Result2 {
    public final Status status;

    public FailedResult(Status status) {
        com.google.common.base.O.I1(status, "status");
        this.status = status;
    }

    @Override
    public final ResultValue resolveWith(Context2 context) {
        Status status = this.status;
        // Despite the class name, an OK status resolves to ResultValue.OK. Any other status
        // becomes an error value.
        return status.isOk() ? ResultValue.OK : ResultValue.withError(status);
    }

    @Override
    public final String toString() {
        String className = FailedResult.class.getSimpleName();
        // Renders as the simple class name with a single status entry.
        ToStringHelper stringHelper = new ToStringHelper(className);
        Status status = this.status;
        String label = "status";
        stringHelper.add(status, label);
        return stringHelper.toString();
    }

    @Override
    public final boolean isEquivalentTo(Result2 result2) {
        boolean equivalent;
        check:
        {
            if (result2 instanceof FailedResult) {
                FailedResult failedResult = (FailedResult) result2;
                Status otherStatus = failedResult.status;
                Status current;
                boolean otherOk;
                // Equivalent when o0o holds for both statuses, or when both statuses are OK. Any
                // other Result2 type is never equivalent.
                if (!com.google.common.base.O.o0o(this.status, otherStatus)) {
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
