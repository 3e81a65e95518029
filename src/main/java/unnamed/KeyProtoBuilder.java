/*
 * Protobuf-lite builder that starts from KeyProto's default instance as its prototype message.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyProtoBuilder extends GeneratedMessageLite.Builder {
    public KeyProtoBuilder() {
        super(KeyProto.getDefaultInstance());
    }
}
