/*
 * Holds two floats converted to integers scaled by 1000, a threshold of half the first one, and an
 * atomic counter that starts at that first value. Equality and hashing use only the two scaled
 * values.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScaledPair {
    /**
     * Holds f scaled by 1000.
     */
    public final int scaledMax;
    /**
     * Half of scaledMax, using integer division.
     */
    public final int threshold;
    /**
     * Set to scaledMax by the constructor. It is not part of equality or the hash.
     */
    public final AtomicInteger count = new AtomicInteger();
    public final int scaledRatio;

    public ScaledPair(float f, float f2) {
        // The int cast truncates toward zero. With f = 2.5 and f2 = 0.1, this gives scaledRatio
        // 100, scaledMax 2500, threshold 1250 and an initial count of 2500. With f = 0.0015,
        // scaledMax becomes 1 and threshold 0.
        this.scaledRatio = (int) (f2 * 1000.0f);
        this.scaledMax = (int) (f * 1000.0f);
        // This must run after scaledMax is assigned. Odd values round down: 2501 gives a threshold
        // of 1250.
        this.threshold = this.scaledMax / 2;
        this.count.set(this.scaledMax);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaledPair)) {
            return false;
        }
        // Two pairs with different counts are still equal if their scaled values match.
        ScaledPair other = (ScaledPair) obj;
        int i2 = this.scaledMax;
        int i3 = other.scaledMax;
        if (i2 != i3) {
            return false;
        }
        return this.scaledRatio == other.scaledRatio;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs always have equal
        // hashes.
        Object[] objArr = {Integer.valueOf(this.scaledMax), Integer.valueOf(this.scaledRatio)};
        return Arrays.hashCode(objArr);
    }
}
