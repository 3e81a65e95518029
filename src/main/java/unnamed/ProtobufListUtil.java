package unnamed;

import androidx.datastore.preferences.protobuf.Internal;

/**
 * Returns a mutable copy of a protobuf float list with the requested capacity, typed as a general
 * ProtobufList.
 */
public abstract class ProtobufListUtil {

  public static Internal.ProtobufList copyFloatList(
      Internal.FloatList list, int newSize) {
    return list.mutableCopyWithCapacity(newSize);
  }
}
