/*
 * Interface that exposes a boolean match flag and an int priority.
 */
package unnamed;

public interface RequestData {
    boolean matches();

    int priority();
}
