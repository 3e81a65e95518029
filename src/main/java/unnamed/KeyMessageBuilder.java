/*
 * Protobuf-lite builder that starts from KeyMessage's default instance as its prototype message.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyMessageBuilder extends GeneratedMessageLite.Builder {
    public KeyMessageBuilder() {
        super(KeyMessage.getDefaultInstance());
    }
}
