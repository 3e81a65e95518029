/*
 * Protobuf-lite builder for LabelMessage that offers a single label setter.
 */
package unnamed;

public final class LabelMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public LabelMessageBuilder() {
        super(LabelMessage.getDefaultInstance());
    }

    public final void setLabel(String str) {
        // Copy before mutating, so messages already built keep their old label.
        copyOnWrite();
        LabelMessage.setLabel((LabelMessage) this.instance, str);
    }
}
