/*
 * Single-method predicate that tests an untyped request object.
 */
package unnamed;

public interface RequestMatcher {
    boolean matches(Object requestData);
}
