/*
 * List extension that also accepts ByteString elements and exposes raw elements, the backing
 * element list and an unmodifiable view.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

public interface RawStringList extends List {
    void addByteString(ByteString byteString);

    Object getRaw(int index);

    List getUnderlyingElements();

    RawStringList getUnmodifiableView();
}
