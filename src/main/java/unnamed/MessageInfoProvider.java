/*
 * Interface that pairs a support check for a class with a lookup returning that class's
 * MessageStructure.
 */
package unnamed;

public interface MessageInfoProvider {
    boolean isSupported(Class cls);

    MessageStructure messageInfoFor(Class cls);
}
