package unnamed;

import androidx.core.util.Predicate;

import java.util.Objects;

public abstract class PredicateUtils {
    public static boolean isNull(Object x) {
        return x == null;
    }

    public static Predicate negate(Predicate $this) {
        Objects.requireNonNull($this);
        return $this.negate();
    }

    /**
     * Only other is null-checked here. The mode passed is 1 here and 0 in or().
     */
    public static Predicate and(Predicate $this, Predicate other) {
        Objects.requireNonNull(other);

        return new CombinedPredicate($this, other, 1);
    }

    public static Predicate or(Predicate $this, Predicate other) {
        Objects.requireNonNull(other);

        return new CombinedPredicate($this, other, 0);
    }

    public static boolean notMatches(Predicate proxy, Object t) {
        return !proxy.test(t);
    }

    /**
     * A null target gets its own predicate, because objectsEqual would throw on a null targetRef.
     */
    public static Predicate isEqualTo(Object targetRef) {
        return (null == targetRef)
                 ? new IndexedLambda(11)
                 : new ObjectPredicate(targetRef, 0);
    }

    public static boolean objectsEqual(Object targetRef, Object object) {
        return targetRef.equals(object);
    }

    public static Predicate nullSafe(Predicate predicate) {
        return new ObjectPredicate(predicate, 1);
    }

    /**
     * Short-circuits: second is skipped when first fails. matchesEither skips second when first
     * passes.
     */
    public static boolean matchesBoth(Predicate first, Predicate second, Object obj) {
        return first.test(obj) && second.test(obj);
    }

    public static boolean matchesEither(Predicate first, Predicate second, Object obj) {
        return first.test(obj) || second.test(obj);
    }
}
