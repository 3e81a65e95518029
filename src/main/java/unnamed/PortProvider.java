/*
 * Interface that supplies an int port through its single method.
 */
package unnamed;

public interface PortProvider {
    int port();
}
