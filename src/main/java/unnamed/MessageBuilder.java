/*
 * Marks a cloneable protobuf lite builder that can produce a message through buildPartial.
 */
package unnamed;

public interface MessageBuilder extends com.google.protobuf.MessageLiteOrBuilder, Cloneable {
	
    com.google.protobuf.MessageLite buildPartial();
}
