package unnamed;

/**
 * Extending Cloneable lets implementations call Object.clone without CloneNotSupportedException.
 */
public interface MessageBuilder extends MessageOrBuilder, Cloneable {
	
    Message buildPartial();
}
