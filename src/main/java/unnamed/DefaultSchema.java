/*
 * Message schema built on the registry from SchemaRegistry2.getDefault, with no other setup.
 */
package unnamed;

public final class DefaultSchema extends MessageSchema  {
    public DefaultSchema() {
        super(SchemaRegistry2.getDefault());
    }
}
