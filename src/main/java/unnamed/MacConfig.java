/*
 * Immutable pair of an algorithm name and a java.security Key, stored as given without checks.
 */
package unnamed;

import java.security.Key;

public final class MacConfig {
    public final String algorithm;
    public final Key key;

    public MacConfig(String algorithm, Key key) {
        this.algorithm = algorithm;
        this.key = key;
    }
}
