/*
 * Marker interface that adds no members to ValueSupplier.
 */
package unnamed;

public interface ActionHandler extends ValueSupplier {
}
