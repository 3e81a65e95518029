/*
 * A static helper that returns a mutable copy of a protobuf long list with the requested capacity.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class LongListCopies {
    public static Internal.ProtobufList copyWithCapacity(Internal.LongList list, int capacity) {
        return list.mutableCopyWithCapacity(capacity);
    }
}
