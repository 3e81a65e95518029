/*
 * Protobuf-lite builder for the Empty message, seeded with Empty's shared default instance.
 */
package unnamed;

public final class EmptyMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
  public EmptyMessageBuilder() {
    super(com.google.protobuf.Empty.getDefaultInstance());
  }
}
