/*
 * Loads the full protobuf instance schema by reflection when it is present, and always builds a
 * fallback SchemaBase.
 */
package unnamed;

public abstract class SchemaRegistry {
    public static final SchemaBase fullSchema;
    public static final SchemaBase fallbackSchema;

    static {
        SchemaBase full = null;
        try {
            full = ((SchemaBase) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance());
        } catch (Exception e) {
        }
        fullSchema = full;
        fallbackSchema = new SchemaBase();
    }
}
