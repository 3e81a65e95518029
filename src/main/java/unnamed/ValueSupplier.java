/*
 * Single-method interface supplying an untyped Object on each get call.
 */
package unnamed;

public interface ValueSupplier {
  Object get();
}
