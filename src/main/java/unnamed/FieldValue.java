package unnamed;

public interface FieldValue extends com.google.protobuf.MessageLite {
}
