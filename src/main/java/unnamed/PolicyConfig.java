/*
 * A value type that pairs a policy name with its raw, unparsed configuration map. Equality,
 * hashing and toString all cover both fields, so two instances with the same name and equal maps
 * are interchangeable as map keys.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class PolicyConfig {
    public final String policyName;
    public final Map rawConfigValue;

    public PolicyConfig(final String name, final Map config) {
        // Both fields are checked for null at construction, so equals and hashCode can call
        // methods on them without null guards.
        com.google.common.base.Preconditions.checkNotNull(name, "policyName");
        this.policyName = name;
        com.google.common.base.Preconditions.checkNotNull(config, "rawConfigValue");
        // The caller's map is stored as is, so later changes to that map also change equals and
        // hashCode results for this instance.
        this.rawConfigValue = (Map)config;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        check: {
            if (other instanceof PolicyConfig) {
                PolicyConfig that = (PolicyConfig)other;
                String ownName = this.policyName;
                String otherName = that.policyName;
                // Both the name and the map must match. A same-named policy whose config differs
                // in a single entry is not equal.
                if (ownName.equals(otherName)) {
                    Map ownConfig = this.rawConfigValue;
                    Map otherConfig = that.rawConfigValue;
                    if (ownConfig.equals(otherConfig)) {
                        equal = true;
                        break check;
                    }
                }
            }

            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always produce equal
        // hash codes.
        return Arrays.hashCode(new Object[]{this.policyName, this.rawConfigValue});
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        String name = this.policyName;
        String nameLabel = "policyName";
        helper.add(nameLabel, name);
        Object config = this.rawConfigValue;
        String configLabel = "rawConfigValue";
        helper.add(configLabel, config);
        return helper.toString();
    }
}
