/*
 * Defines a lite protobuf message with two int fields, version and key size. The generated-message
 * runtime drives its behaviour: parseFrom and the base class call dynamicMethod, which answers
 * each request by the MethodToInvoke ordinal. A single default instance, created and registered in
 * the static initializer, serves as the prototype for parsing.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyFormatProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    private static final KeyFormatProto DEFAULT_INSTANCE;

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto parseFrom(ByteString data, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        return (KeyFormatProto) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatches on ordinal position, so the declaration order of the MethodToInvoke constants
        // decides which request each case answers. Any ordinal above 6 throws.
        switch (method.ordinal()) {
            case 0:
                // Answers the memoized is-initialized query with 1. Case 1, the matching setter
                // request, has nothing to store and returns null.
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The runtime resolves these names against the Java fields, so renaming version_
                // or keySize_ without updating this array breaks parsing.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "", new Object[] {
                                "version_", "keySize_"
                        });
            }
            case 3:
                return new KeyFormatProto();
            case 4:
                return new MessageBuilderFactory(9);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked lazy creation. PARSER is volatile, so the unlocked read sees a
                // fully built parser, and the re-read under the class lock stops two racing
                // threads from each creating one.
                com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormatProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    /**
     * Reads 0 until parsing sets the field, as on the default instance.
     */
    public final int getKeySize() {
        return this.keySize_;
    }

    static {
        // The default instance must exist and be registered before any parse, because parseFrom
        // and the parser both start from it.
        KeyFormatProto defaultInstance = new KeyFormatProto();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyFormatProto.class, defaultInstance);
    }
}
