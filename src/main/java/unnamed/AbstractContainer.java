/*
 * An abstract BaseContainer subclass that adds nothing beyond a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractContainer extends BaseContainer {
    public AbstractContainer() {
    }
}
