/*
 * A readable byte source built from a queue of ByteStream segments, where size tracks the total
 * bytes left across all of them. Every read goes through executeRead, which takes bytes from the
 * head segment, counts them off size and drops a head once it is empty. While marked is set,
 * dropped heads move to spareSegments instead of being closed, and reset pushes them back in front
 * to rewind to the mark. Segments are added with append, and subStream splits off the next bytes
 * as a separate stream without copying them.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;

public final class SegmentedBuffer extends ByteSource {
    /**
     * Each constant's variant number selects a branch in executeRead's switch: 2 reads one byte, 3
     * skips, 4 fills an array, 5 fills a ByteBuffer and 6 writes to an OutputStream.
     */
    public static final ByteStringUtil READ_BYTE_OP = new ByteStringUtil(2);
    public static final ByteStringUtil SKIP_OP = new ByteStringUtil(3);
    public static final ByteStringUtil WRITE_BYTES_OP = new ByteStringUtil(4);
    public static final ByteStringUtil WRITE_BUFFER_OP = new ByteStringUtil(5);
    public static final ByteStringUtil WRITE_STREAM_OP = new ByteStringUtil(6);

    /**
     * Readable segments in order, with the head being read first.
     */
    public final ArrayDeque segments;
    /**
     * Sum of bytesLeft over segments, kept in step by every read, append and reset.
     */
    public int size;
    /**
     * Created lazily by mark. It holds segments consumed since the mark, in the order they were
     * consumed.
     */
    public ArrayDeque spareSegments;
    public boolean marked;

    public SegmentedBuffer() {
        segments = new ArrayDeque<>();
    }

    @Override
    public final ByteStream subStream(int i) throws IOException {
        ByteStream byteStream;
        // A zero or negative count returns the shared empty buffer and leaves this buffer
        // untouched.
        if (i <= 0) {
            byteStream = EmptyBuffers.EMPTY_BUFFER;
            return byteStream;
        }

        checkReadable(i);
        // The full count is taken off size up front, because the loop below moves segments out
        // without going through executeRead.
        size -= i;
        byteStream = null;
        SegmentedBuffer segmentedBuffer = null;

        do {
            ArrayDeque peek = segments;
            ByteStream head = (ByteStream) peek.peek();
            int headSize = head.bytesLeft();
            ByteStream poll;
            // Only the head that is larger than what is still needed gets split, and that split
            // ends the loop. For example, a head of 10 bytes with i = 4 yields a 4-byte piece and
            // leaves 6 bytes in the head.
            if (headSize > i) {
                poll = head.subStream(i);
                i = 0;
            } else {
                if (marked) {
                    // Keep the consumed segment around so reset() can restore it
                    poll = head.subStream(headSize);
                    discardHead();
                } else {
                    poll = (ByteStream) peek.poll();
                }
                // A head of exactly the needed size also takes this branch, so i reaches 0 and the
                // loop stops without splitting.
                i -= headSize;
            }

            if (byteStream == null) {
                byteStream = poll;
            } else {
                if (segmentedBuffer == null) {
                    // The capacity is sized for the pieces still to come. With 20 segments left
                    // and bytes still owed it is min(22, 16) = 16; if this piece finished the
                    // count, it is 2.
                    segmentedBuffer = new SegmentedBuffer(i != 0 ? Math.min(peek.size() + 2, 16) : 2);
                    segmentedBuffer.append(byteStream);
                    byteStream = segmentedBuffer;
                }

                segmentedBuffer.append(poll);
            }
        } while (i > 0);

        return byteStream;
    }

    /**
     * Serves count bytes from the head segments and applies op to each chunk, where a chunk is the
     * smaller of what is still owed and what the head holds. The returned offset is the last value
     * the branch produced: the next array index for case 4, or the value readByteOrSkip returned
     * for cases 2 and 3, which readUnsignedByte hands back as the byte.
     */
    public final int executeRead(ByteStringUtil op, int count, Object target, int offset) throws IOException {
        checkReadable(count);
        ArrayDeque deque = segments;
        // Drops a head that is already spent before reading. The guard is needed because
        // discardIfEmpty peeks without a null check.
        if (!deque.isEmpty()) {
            discardIfEmpty();
        }
        int remaining = count;

        while (remaining > 0 && !deque.isEmpty()) {
            ByteStream head = (ByteStream) deque.peek();
            int min = Math.min(remaining, head.bytesLeft());
            switch (op.variant) {
                case 2:
                    offset = op.readByteOrSkip(head, min);
                    break;
                case 3:
                    offset = op.readByteOrSkip(head, min);
                    break;
                case 4:
                    head.readBytes((byte[]) target, offset, min);
                    offset += min;
                    break;
                case 5:
                    ByteBuffer buffer = (ByteBuffer) target;
                    int limit = buffer.limit();
                    // The limit is narrowed temporarily so the head can write at most min bytes
                    // into the buffer, then restored so the caller's view of the buffer is
                    // unchanged.
                    buffer.limit(buffer.position() + min);
                    head.readInto(buffer);
                    buffer.limit(limit);
                    offset = 0;
                    break;
                default:
                    head.writeTo((OutputStream) target, min);
                    offset = 0;
                    break;
            }

            remaining -= min;
            size -= min;
            // An emptied head is removed after each chunk, so the next pass reads from the
            // following segment.
            discardIfEmpty();
        }

        if (remaining <= 0) {
            return offset;
        }
        // Reaching this point means the segments ran out before count bytes were served.
        throw new AssertionError("Failed executing read operation");
    }

    /**
     * Removes the head segment. While marked, it is kept in spareSegments for reset, and the new
     * head is marked so a later reset can rewind it to its current position.
     */
    public final void discardHead() throws IOException {
        boolean isMarked = this.marked;
        ArrayDeque deque = this.segments;
        ByteStream position;
        if (isMarked) {
            this.spareSegments.add((ByteStream) deque.remove());
            position = (ByteStream) deque.peek();
            if (position != null) {
                position.mark();
            }
        } else {
            ((ByteStream) deque.remove()).close();
        }

    }

    @Override
    public final void mark() {
        int min;
        try {
            ArrayDeque spare = this.spareSegments;
            ArrayDeque deque = this.segments;
            if (spare == null) {
                // The spare queue is sized from the current segment count, capped at 16.
                min = Math.min(deque.size(), 16);
                this.spareSegments = new ArrayDeque<>(min);
            }

            while (!this.spareSegments.isEmpty()) {
                ((ByteStream) this.spareSegments.remove()).close();
            }

            this.marked = true;
            ByteStream head = (ByteStream) deque.peek();
            if (head != null) {
                head.mark();
            }
        } catch (final Throwable thrown) {
            // Any checked exception thrown by close is rethrown unchanged without being declared.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Expects at least one segment, because peek on an empty queue returns null and bytesLeft
     * would then throw.
     */
    public final void discardIfEmpty() throws IOException {
        if (((ByteStream) segments.peek()).bytesLeft() == 0) {
            discardHead();
        }

    }

    @Override
    public final void readBytes(byte[] data, int off, int len) {
        // Goes through executeOp because this override cannot throw IOException. An IOException
        // therefore surfaces as AssertionError here, unlike writeTo, which lets it propagate.
        executeOp(WRITE_BYTES_OP, len, data, off);
    }

    @Override
    public final void writeTo(OutputStream stream, int length) throws IOException {
        executeRead(WRITE_STREAM_OP, length, stream, 0);
    }

    @Override
    public final void readInto(ByteBuffer buffer) {
        executeOp(WRITE_BUFFER_OP, buffer.remaining(), buffer, 0);
    }

    /**
     * Closes and removes every live segment, then every spare one, leaving both queues empty.
     */
    @Override
    public final void close() {
        try {
            ArrayDeque deque;
            do {
                deque = this.segments;
                if (deque.isEmpty()) {
                    break;
                }

                ((ByteStream) deque.remove()).close();
            } while (true);

            ArrayDeque spare = this.spareSegments;
            if (spare != null) {
                while (!this.spareSegments.isEmpty()) {
                    ((ByteStream) this.spareSegments.remove()).close();
                }
            }

        } catch (final Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final int executeOp(ByteStringUtil op, int count, Object target, int offset) {
        int result;
        try {
            result = this.executeRead(op, count, target, offset);
        } catch (IOException e) {
            throw new AssertionError(e);
        }

        return result;
    }

    @Override
    public final boolean markSupported() {

        // Mark is supported only if every segment supports it, so an empty buffer reports true.
        for (ByteStream byteString : (ArrayDeque<ByteStream>) segments) {
            if (!byteString.markSupported()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a stream to the tail. Another SegmentedBuffer is flattened by moving its segments over
     * one by one, not nested.
     */
    public final void append(ByteStream stream) {
        // If the buffer was marked while empty, no head has been marked yet, so the first appended
        // segment must be marked for reset to rewind it.
        boolean wasEmptyMarked = marked && segments.isEmpty() ? true : false;

        if (!(stream instanceof SegmentedBuffer)) {
            segments.add(stream);
            size = size + stream.bytesLeft();
        } else {
            SegmentedBuffer segmentedBuffer = (SegmentedBuffer) stream;

            while (!segmentedBuffer.segments.isEmpty()) {
                segments.add((ByteStream) segmentedBuffer.segments.remove());
            }

            size += segmentedBuffer.size;
            // The source's size is zeroed and its queue is already empty, so closing it cannot
            // close the segments that were moved, although it still closes its own spares.
            segmentedBuffer.size = 0;
            segmentedBuffer.close();
        }

        if (wasEmptyMarked) {
            ((ByteStream) segments.peek()).mark();
        }
    }

    @Override
    public final int bytesLeft() {
        return size;
    }

    @Override
    public final int readUnsignedByte() {
        return executeOp(READ_BYTE_OP, 1, null, 0);
    }

    /**
     * Rewinds to the last mark. Throws InvalidMarkException if mark was never called.
     */
    @Override
    public final void reset() {
        if (!marked) {
            throw new InvalidMarkException();
        }
        ArrayDeque deque = segments;
        ByteStream head = (ByteStream) deque.peek();
        if (head != null) {
            int lastSize = head.bytesLeft();
            head.reset();
            // Adds back the bytes the current head regains on reset. For example, a head marked at
            // 10 bytes and now at 3 adds 7 to size.
            size += head.bytesLeft() - lastSize;
        }

        // Put the segments consumed since mark() back in front, newest first
        while (true) {
            ByteStream last = (ByteStream) spareSegments.pollLast();
            if (last == null) {
                return;
            }
            // Each spare is reset before being pushed to the front, so its bytes count from its
            // mark and not from the point where it was emptied.
            last.reset();
            deque.addFirst(last);
            size += last.bytesLeft();
        }
    }

    @Override
    public final void skipBytes(int count) {
        executeOp(SKIP_OP, count, null, 0);
    }

    public SegmentedBuffer(int capacity) {
        segments = new ArrayDeque<>(capacity);
    }

    /**
     * Throws the given Throwable without wrapping it, relying on generic type erasure so a checked
     * exception needs no throws clause. It never returns, and its RuntimeException return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
