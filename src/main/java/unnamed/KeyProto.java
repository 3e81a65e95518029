/*
 * Defines a lite protobuf message that carries a version, a nested KeyParams message and the raw
 * key bytes. Static mutators write fields of a given instance directly. dynamicMethod answers the
 * runtime's requests by MethodToInvoke ordinal. One default instance, built in the static
 * initializer, is the prototype for parseFrom and newBuilder.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private KeyParams params_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Starts as the empty ByteString rather than null, so a fresh or unparsed message returns an
     * empty value from getKeyValue.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    private static final KeyProto DEFAULT_INSTANCE;

    public static KeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static KeyProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version_;
    }

    /**
     * Resets the version to 0, the value a fresh instance holds.
     */
    public static void clearVersion(KeyProto proto) {
        proto.version_ = 0;
    }

    public final KeyParams getParams() {
        KeyParams params = this.params_;
        // An unset message field reads as the KeyParams default instance, so this getter never
        // returns null.
        return params == null ? KeyParams.getDefaultInstance() : params;
    }

    public static void setParams(KeyProto proto, KeyParams params) {
        // getClass() throws NullPointerException on null, so a null params is rejected before the
        // field changes.
        params.getClass();
        proto.params_ = params;
    }

    public static KeyProto parseFrom(ByteString data, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        return (KeyProto) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public static void setKeyValue(KeyProto proto, ByteString keyValue) {
        proto.keyValue_ = keyValue;
    }

    public static KeyProtoBuilder newBuilder() {
        // createBuilder on the default instance goes through the builder case of dynamicMethod,
        // which returns a KeyProtoBuilder; that is why this cast holds.
        return (KeyProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Names are in field-number order: version_ for 1, params_ for 2 and keyValue_ for
                // 3. The runtime resolves them by name, so they must match the field declarations.
                Object[] strArr = new Object[] {
                    "version_", "params_", "keyValue_"
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", strArr);
            }
            case 3:
                return new KeyProto();
            case 4:
                return new KeyProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // One parser is created lazily per class. The volatile read skips locking once it
                // is set, and the re-check inside the lock keeps a racing thread from building a
                // second parser.
                com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyProto.class) {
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

    static {
        // This must run before parseFrom or newBuilder, both of which use DEFAULT_INSTANCE.
        KeyProto defaultInstance = new KeyProto();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyProto.class, defaultInstance);
    }
}
