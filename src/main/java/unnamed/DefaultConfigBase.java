/*
 * ConfigBase subclass whose protected constructor passes null for all three base arguments.
 */
package unnamed;

public class DefaultConfigBase extends ConfigBase {
    protected DefaultConfigBase() {
        super(null, null, null);
    }
}
