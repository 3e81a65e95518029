/*
 * Holds one ConfigData reference, set once at construction and never replaced.
 */
package unnamed;

public final class ConfigWrapper
{
    public final ConfigData config;
    
    public ConfigWrapper(final ConfigData config) {
        this.config = config;
    }
}
