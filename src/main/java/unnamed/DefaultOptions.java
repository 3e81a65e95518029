/*
 * A ProtoBuilder seeded with the OptionsProto default instance.
 */
package unnamed;

public final class DefaultOptions extends ProtoBuilder {
    public DefaultOptions() {
        super(OptionsProto.defaultInstance());
    }
}
