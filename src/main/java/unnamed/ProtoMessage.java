package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * Protobuf-lite message with no fields of its own, registered as its class's default instance when
 * the class loads. Protobuf-lite drives parsing, building and initialisation checks through
 * dynamicMethod.
 */
public final class ProtoMessage extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    /**
     * Created before the static block runs, so registration always receives a non-null instance.
     */
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    
    static {
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, ProtoMessage.DEFAULT_INSTANCE);
    }
    
    public static ProtoMessage getDefaultInstance() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }
    
    public static ProtoMessage parseFrom(final ByteString byteString, final com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        // Bytes that are not valid protobuf for this message throw InvalidProtocolBufferException.
        return (ProtoMessage) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(ProtoMessage.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
    
    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke generatedMessageLite$MethodToInvoke, Object arg0, Object arg1) {
        // Ordinals follow MethodToInvoke: initialised flag, setting that flag, message info, new
        // instance, builder, default instance and parser.
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            case 0: {
                // With no required fields the message is always initialised.
                return (byte)1;
            }
            case 1: {
                // There is nothing to memoise, so the set request returns null.
                return null;
            }
            case 2: {
                return newMessageInfo(ProtoMessage.DEFAULT_INSTANCE, "\0\0", null);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new MessageBuilderFactory(17);
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                com.google.crypto.tink.shaded.protobuf.Parser parser = ProtoMessage.PARSER;
                // Double-checked locking on the volatile PARSER field creates exactly one parser
                // even under concurrent first use.
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = ProtoMessage.PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            ProtoMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Ordinals outside the seven handled cases throw.
                throw new UnsupportedOperationException();
            }
        }
    }
}
