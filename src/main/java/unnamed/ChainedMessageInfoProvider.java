/*
 * Combines several MessageInfoProvider instances into one and asks them in array order. The first
 * provider that supports a class both answers isSupported and supplies its message structure.
 */
package unnamed;

public final class ChainedMessageInfoProvider implements MessageInfoProvider {
    public final MessageInfoProvider[] factories;

    public ChainedMessageInfoProvider(MessageInfoProvider... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class cls) {
        for (MessageInfoProvider factory : this.factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageStructure messageInfoFor(Class cls) {
        // If two providers support the same class, the earlier one wins. If none does, the call
        // throws, naming the class.
        for (MessageInfoProvider factory : this.factories) {
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: "
                .concat(cls.getName()));
    }
}
