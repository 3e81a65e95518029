/*
 * An empty subclass of BaseModule that adds no state or behaviour.
 */
package unnamed;

public final class EmptyHolder extends BaseModule {}
