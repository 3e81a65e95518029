package unnamed;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class FieldMessage extends
        com.google.protobuf.l1I implements
        ProtoMessageOrBuilder {
    private FieldValue field_;
    public static final int FIELD_FIELD_NUMBER = 1;
    private static final FieldMessage DEFAULT_INSTANCE;
    static {
        FieldMessage defaultInstance = new FieldMessage();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.l1I.registerDefaultInstance(FieldMessage.class, defaultInstance);
    }

    private static volatile MessageParser PARSER;

    public static void setField(FieldMessage message, FieldValue value) {
        message.getClass();
        value.getClass();
        message.field_ = value;
    }

    public static FieldMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FieldMessageBuilder newBuilder() {
        return (FieldMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite$MethodToInvoke METHOD_TO_INVOKE,
            Object arg0, Object arg1) {
        switch (METHOD_TO_INVOKE.ordinal()) {
            case 3:
                return new FieldMessage();
            case 4:
                return new FieldMessageBuilder();
            case 2:
                return com.google.protobuf.l1I.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[] {"field_"});
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (FieldMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                return (byte) 1;
            case 1:
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
