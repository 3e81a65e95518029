/*
 * Builder seeded with the default Settings2 instance as its starting message.
 */
package unnamed;

public final class DefaultSettings extends ProtoBuilder {
   public DefaultSettings() {
      super(Settings2.getDefaultInstance());
   }
}
