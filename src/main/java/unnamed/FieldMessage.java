package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class FieldMessage extends
        GeneratedMessageLite implements
        com.google.protobuf.MessageLiteOrBuilder {
    private FieldValue field_;
    public static final int FIELD_FIELD_NUMBER = 1;
    private static final FieldMessage DEFAULT_INSTANCE;
    static {
        FieldMessage defaultInstance = new FieldMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FieldMessage.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser PARSER;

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
            GeneratedMessageLite.MethodToInvoke METHOD_TO_INVOKE,
            Object arg0, Object arg1) {
        switch (METHOD_TO_INVOKE.ordinal()) {
            case 3:
                return new FieldMessage();
            case 4:
                return new FieldMessageBuilder();
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[] {"field_"});
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FieldMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
