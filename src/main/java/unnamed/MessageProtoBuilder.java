/*
 * Protobuf-lite builder for MessageProto that starts from its default instance; each setter calls
 * copyOnWrite first, so messages already built from this builder stay unchanged.
 */
package unnamed;

public final class MessageProtoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public MessageProtoBuilder() {
        super(MessageProto.getDefaultInstance());
    }

    public final void setTitle(String str) {
        copyOnWrite();
        MessageProto.setTitle((MessageProto) this.instance, str);
    }

    public final void setPayload(Payload payload) {
        copyOnWrite();
        MessageProto.setPayload((MessageProto) this.instance, payload);
    }
}
