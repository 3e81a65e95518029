package unnamed;

public final class BufferPicker extends AbstractMessageWriter {
    public int variant;

    public BufferPicker() {
        this(0);
    }

    @Override
    public final ResultValue createStream(Context2 attributes) {
        switch (variant) {
            case 0:
                return ResultValue.NO_RESULT;
            default:
                return ResultValue.NO_RESULT;
        }
    }

    @Override
    public final String toString() {
        switch (variant) {
            case 0:
                return new ToStringHelper(BufferPicker.class.getSimpleName()).toString();
            default:
                return "BUFFER_PICKER";
        }
    }

    public BufferPicker(int obj) {
        this.variant = obj;
    }
}
