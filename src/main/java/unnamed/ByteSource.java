package unnamed;

public abstract class ByteSource implements ByteStream {
    public final void checkReadable(int length) {
        if (bytesLeft() < length) throw new IndexOutOfBoundsException();
    }
}
