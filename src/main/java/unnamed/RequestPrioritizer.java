/*
 * Single-method interface that assigns an int priority to an untyped request object.
 */
package unnamed;

public interface RequestPrioritizer {
    int priority(Object requestData);
}
