/*
 * Immutable value holding two long settings and a set of flags, with equality, hashing and text
 * form all derived from those three fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta, maxAllowedDelay;
    /**
     * Raw Set; equals and hashCode call its methods, so a null set makes them throw
     * NullPointerException.
     */
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigValue)) {
            return false;
        }
        ConfigValue other = (ConfigValue) obj;
        return this.delta == other.delta
                && this.maxAllowedDelay == other.maxAllowedDelay
                && this.flags.equals(other.flags);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Each long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does,
        // then mixed in by multiplying the running hash by 1000003 and XORing; for example, delta
        // 1 folds to 1 and the hash becomes 1000003 ^ 1.
        hash = hash * 1000003 ^ (int) (this.delta >>> 32 ^ this.delta);
        hash = hash * 1000003 ^ (int) (this.maxAllowedDelay >>> 32 ^ this.maxAllowedDelay);
        hash = hash * 1000003 ^ this.flags.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
