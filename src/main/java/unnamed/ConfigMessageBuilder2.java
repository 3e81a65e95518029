/*
 * Builder for ConfigMessage that starts from the default instance. Each setter first calls
 * copyOnWrite, then hands the builder's own instance to a static ConfigMessage setter.
 */
package unnamed;

public final class ConfigMessageBuilder2 extends
        com.google.protobuf.O0O implements
        ProtoMessageOrBuilder {
    public ConfigMessageBuilder2() {
        super(ConfigMessage.getDefaultInstance());
    }

    public void setOptions(ConfigOptions options) {
        copyOnWrite();
        ConfigMessage.setOptions((ConfigMessage) instance, options);
    }

    public void setName(String name) {
        copyOnWrite();
        ConfigMessage.setName((ConfigMessage) instance, name);
    }
}
