/*
 * Marker interface that adds no members to the protobuf list type it extends.
 */
package unnamed;

public interface Extension extends com.google.protobuf.Internal.ProtobufList {}
