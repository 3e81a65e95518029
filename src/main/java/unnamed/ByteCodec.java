package unnamed;

import java.io.Serializable;

public interface ByteCodec {
    byte[] encode(Serializable serializable);

    Object decode(byte[] bytes);
}
