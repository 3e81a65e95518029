/*
 * Protobuf-lite builder whose prototype depends on kind: 0 selects KeyFormat's default instance, 9
 * selects KeyFormatProto's, and any other value selects ProtoMessage's.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class MessageBuilderFactory extends GeneratedMessageLite.Builder {
    public MessageBuilderFactory(int kind) {
        super(kind == 0 ? KeyFormat.getDefaultInstance() : kind == 9 ? KeyFormatProto.getDefaultInstance() : ProtoMessage.getDefaultInstance());
    }
}
