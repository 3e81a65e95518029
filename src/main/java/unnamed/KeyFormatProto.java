package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class KeyFormatProto extends com.google.crypto.tink.shaded.protobuf.I1 {

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;
    private static volatile MessageParser PARSER;
    private static final KeyFormatProto DEFAULT_INSTANCE;

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto parseFrom(ByteString data, ExtensionRegistry extensionRegistry) {
        return (KeyFormatProto) com.google.crypto.tink.shaded.protobuf.I1.I1(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object OO(GeneratedMessageLite$MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                return new MessageInfo(
                        DEFAULT_INSTANCE, "", new Object[] {
                                "version_", "keySize_"
                        });
            }
            case 3:
                return new KeyFormatProto();
            case 4:
                return new ProtoBuilder(9);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormatProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new RegistryInitializer2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    static {
        KeyFormatProto defaultInstance = new KeyFormatProto();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.I1.lI(KeyFormatProto.class, defaultInstance);
    }
}
