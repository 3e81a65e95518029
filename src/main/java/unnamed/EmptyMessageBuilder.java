package unnamed;

public final class EmptyMessageBuilder extends MessageBuilderBase {
  public EmptyMessageBuilder() {
    super(EmptyProto.getDefaultInstance());
  }
}
