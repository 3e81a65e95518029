package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * Protobuf-lite message with an integer key size (field 1) and a nested KeyParams (field 2). Its
 * default instance is registered with GeneratedMessageLite when the class loads. All runtime
 * behaviour, including parsing and building, is routed through dynamicMethod, which protobuf-lite
 * calls with a MethodToInvoke value.
 */
public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    private static final KeyFormat DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created lazily and published through this volatile field, so every thread sees a fully built
     * parser.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    private int keySize_;
    /**
     * Stays null until set; getParams hides that by returning the default KeyParams.
     */
    private KeyParams params_;
    
    static {
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, DEFAULT_INSTANCE = new KeyFormat());
    }
    
    public static KeyFormat getDefaultInstance() {
        return KeyFormat.DEFAULT_INSTANCE;
    }
    
    public static KeyFormat parseFrom(final ByteString byteString, final com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        // Parsing goes through the registered default instance; bytes that are not valid for this
        // message throw InvalidProtocolBufferException.
        return (KeyFormat) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(KeyFormat.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
    
    public final KeyParams getParams() {
        Object o = this.params_;
        // An unset params field reads as KeyParams' default instance, so callers never receive
        // null.
        if (o == null) {
            o = KeyParams.getDefaultInstance();
        }
        return (KeyParams)o;
    }
    
    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke generatedMessageLite$MethodToInvoke, Object arg0, Object arg1) {
        // The cases follow MethodToInvoke's ordinal order: memoised initialised flag, setting that
        // flag, message info, new instance, new builder, default instance and parser.
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            case 0: {
                // No required fields, so the message always reports itself as initialised.
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // The field names are given in field-number order and must match the private
                // fields exactly, because the runtime finds those fields by name.
                return newMessageInfo(KeyFormat.DEFAULT_INSTANCE, "", new Object[] { "keySize_", "params_" });
            }
            case 3: {
                return new KeyFormat();
            }
            case 4: {
                return new MessageBuilderFactory(0);
            }
            case 5: {
                return KeyFormat.DEFAULT_INSTANCE;
            }
            case 6: {
                com.google.crypto.tink.shaded.protobuf.Parser parser = KeyFormat.PARSER;
                // Double-checked locking: the second read inside the lock stops two threads from
                // each creating a parser.
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = KeyFormat.PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            KeyFormat.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Any ordinal beyond the parser case is rejected.
                throw new UnsupportedOperationException();
            }
        }
    }
    
    /**
     * Reads 0 until a value is set.
     */
    public final int getKeySize() {
        return this.keySize_;
    }
}
