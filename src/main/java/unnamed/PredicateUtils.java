/*
 * Static helpers that build and combine androidx Predicate instances, using lambdas that call back
 * into the static helpers in this class.
 */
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

    public static Predicate and(Predicate $this, Predicate other) {
        // Only other is null-checked here; a null $this fails later, when the returned predicate
        // is tested.
        Objects.requireNonNull(other);

        // This short-circuits: other is not tested once $this returns false.
        return t -> matchesBoth($this, other, t);
    }

    public static Predicate or(Predicate $this, Predicate other) {
        Objects.requireNonNull(other);

        return t -> matchesEither($this, other, t);
    }

    public static boolean notMatches(Predicate proxy, Object t) {
        return !proxy.test(t);
    }

    public static Predicate isEqualTo(Object targetRef) {
        // A null target yields an isNull test, so equals is never called on null; otherwise the
        // test uses targetRef's equals, with the tested value as the argument.
        return (null == targetRef)
                 ? (Predicate) PredicateUtils::isNull
                 : (Predicate) t -> objectsEqual(targetRef, t);
    }

    public static boolean objectsEqual(Object targetRef, Object object) {
        return targetRef.equals(object);
    }

    public static Predicate negated(Predicate predicate) {
        return t -> notMatches(predicate, t);
    }

    public static boolean matchesBoth(Predicate first, Predicate second, Object obj) {
        return first.test(obj) && second.test(obj);
    }

    public static boolean matchesEither(Predicate first, Predicate second, Object obj) {
        return first.test(obj) || second.test(obj);
    }
}
