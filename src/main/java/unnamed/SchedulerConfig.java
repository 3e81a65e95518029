/*
 * Holds a Clock and a per-Priority map of ConfigValue, and computes delays from them. equals,
 * hashCode and toString treat both fields as its value. The constructor rejects a null for either
 * field with NullPointerException.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map map) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (map == null) {
            throw new NullPointerException("Null values");
        }
        this.values = map;
    }

    public final long nextDelay(Priority priority, long j2, int i2) {
        long jNow = j2 - this.clock.getTime();
        // A priority missing from values yields null here, so reading delta throws
        // NullPointerException.
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long j7 = configValue.delta;
        // With delta 1000 and i2 of 3, the factor is ln 10000 / ln 2000, about 1.21. When i2 is 1,
        // the product is 0, the log is negative infinity and the factor becomes 1. A delta of 0 or
        // 1 is replaced by 2 only inside this log.
        double dMax = Math.max(1.0, Math.log(10000.0d) / Math.log((j7 > 1 ? j7 : 2L) * (i2 - 1)));
        // The base is 3^(i2-1) * delta * factor, which is 10905 in that example. It is raised to
        // at least j2 minus the clock's current time and then capped at maxAllowedDelay.
        return Math.min(Math.max((long)(Math.pow(3.0d, i2 - 1) * ((double)j7) * dMax), jNow), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig)obj;
            if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
