package unnamed;

import com.google.common.base.Preconditions;

/**
 * Holds either a ResultValue (mode 0, never null) or a Status (mode 1); mode decides which cast on
 * value is valid.
 */
public final class CallResult extends AbstractMessageWriter {
    public final int mode;
    public final Object value;

    public CallResult(final ResultValue result) {
        super();
        this.mode = 0;
        Preconditions.checkNotNull(result, "result");
        this.value = result;
    }

    /**
     * The status is stored as given, with no null check.
     */
    public CallResult(final Status status) {
        super();
        this.mode = 1;
        this.value = status;
    }

    @Override
    public final ResultValue createStream(final Context2 context2) {
        // Every mode other than 0 is read as a Status.
        switch (this.mode) {
            default: {
                return ResultValue.fromStatus((Status)this.value);
            }
            case 0: {
                return (ResultValue)this.value;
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
                final ToStringHelper helper = new ToStringHelper(CallResult.class.getSimpleName());
                helper.add((ResultValue)this.value, "result");
                return helper.toString();
            }
        }
    }
}
