package unnamed;

public final class FieldMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public FieldMessageBuilder() {
        super(FieldMessage.getDefaultInstance());
    }
}
