/*
 * Empty marker interface; MessageInfoProvider.messageInfoFor returns values of this type.
 */
package unnamed;

public interface MessageStructure {
}
