/*
 * Single-method test that returns true or false for an object.
 */
package unnamed;

public interface ObjectPredicate {
    boolean apply(Object obj);
}
