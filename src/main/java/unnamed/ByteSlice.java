package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class ByteSlice implements ByteStream {
    private final byte[] bytes;
    private final int end;
    private int offset;
    private int mark = -1;

    public ByteSlice(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.end = offset + length;
    }

    private void check(int length) {
        if (bytesLeft() < length) {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void mark() {
        mark = offset;
    }

    @Override
    public void reset() {
        if (mark == -1) {
            throw new IllegalStateException();
        }
        offset = mark;
    }

    @Override
    public int bytesLeft() {
        return end - offset;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int readUnsignedByte() {
        check(1);
        return bytes[offset++] & 0xFF;
    }

    @Override
    public void readBytes(byte[] dest, int destOffset, int length) {
        check(length);
        System.arraycopy(bytes, offset, dest, destOffset, length);
        offset += length;
    }

    @Override
    public void skipBytes(int length) {
        check(length);
        offset += length;
    }

    @Override
    public void readInto(ByteBuffer dest) {
        int length = dest.remaining();
        check(length);
        dest.put(bytes, offset, length);
        offset += length;
    }

    @Override
    public ByteStream subStream(int length) {
        check(length);
        ByteSlice slice = new ByteSlice(bytes, offset, length);
        offset += length;
        return slice;
    }

    @Override
    public void writeTo(OutputStream dest, int length) throws IOException {
        check(length);
        dest.write(bytes, offset, length);
        offset += length;
    }

    @Override
    public void close() {
    }
}
