/*
 * Protobuf-lite builder for ConfigMessage. Every setter first calls copyOnWrite and then mutates
 * this.instance through a static ConfigMessage helper. Because of that order, messages already
 * returned by build() are not changed by later setter calls.
 */
package unnamed;

public final class ConfigMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements LiteOrBuilder {
    public ConfigMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public final void clearValue() {
        // copyOnWrite must come before the static mutator. It gives the builder its own copy of
        // the instance, so earlier built messages stay unchanged.
        copyOnWrite();
        ConfigMessage.clearValue((ConfigMessage) this.instance);
    }

    public final void setSecondaryEntry(EntryMessageBuilder entryBuilder) {
        copyOnWrite();
        // The entry builder is built at call time. Later edits to entryBuilder do not reach this
        // message unless this setter is called again.
        ConfigMessage.setSecondaryEntry((ConfigMessage) this.instance, (EntryMessage) entryBuilder.build());
    }

    public final void setOption(ConfigOption option) {
        copyOnWrite();
        ConfigMessage.setOption((ConfigMessage) this.instance, option);
    }

    public final void setPrimaryEntry(EntryMessageBuilder entryBuilder) {
        copyOnWrite();
        // Same snapshot rule as the secondary entry: the primary entry is fixed when this call is
        // made.
        ConfigMessage.setPrimaryEntry((ConfigMessage) this.instance, (EntryMessage) entryBuilder.build());
    }

    public final void setName(String str) {
        copyOnWrite();
        ConfigMessage.setName((ConfigMessage) this.instance, str);
    }
}
