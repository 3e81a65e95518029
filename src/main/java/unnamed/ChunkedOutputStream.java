/*
 * An OutputStream that appends bytes into a list of BufferSlot chunks obtained from
 * StatusCodeConfigurator.newBuffer, tracking each chunk's remaining room in limit and bytes
 * written in count. The single-byte write takes a fast path into the current chunk when it has
 * room and otherwise defers to the array write, which allocates the first chunk lazily and rolls
 * over to a new chunk whenever the current one is full.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ChunkedOutputStream extends OutputStream {
    /**
     * Chunk receiving writes; null until the first write, then replaced each time a full chunk is
     * rolled over.
     */
    public BufferSlot currentBuffer;
    public final BufferPool pool;

    public ChunkedOutputStream(BufferPool bufferPool) {
        this.pool = bufferPool;
    }

    /**
     * Every chunk allocated so far, in write order; earlier chunks stay here after currentBuffer
     * moves on.
     */
    public final ArrayList buffers = new ArrayList();

    @Override
    public void write(int b) {
        BufferSlot bufferSlot = this.currentBuffer;
        // A missing or full chunk sends the byte through the array write, so allocation and
        // rollover are handled in one place.
        if (bufferSlot == null || bufferSlot.limit <= 0) {
            write(new byte[]{(byte) b}, 0, 1);
            return;
        }
        this.currentBuffer.owner.writeByte((byte) b);
        BufferSlot slot = this.currentBuffer;
        slot.limit--;
        this.currentBuffer.count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // The first chunk is requested with this write's length; even a zero-length first write
        // allocates one.
        if (this.currentBuffer == null) {
            // getClass() only dereferences the configurator, throwing NullPointerException if the
            // pool has none; newBuffer itself is static.
            this.pool.configurator.getClass();
            BufferSlot newBuffer = StatusCodeConfigurator.newBuffer(len);
            this.currentBuffer = newBuffer;
            this.buffers.add(newBuffer);
        }
        while (len > 0) {
            int min = Math.min(len, this.currentBuffer.limit);
            if (min == 0) {
                // current buffer is full: allocate a larger one
                int max = Math.max(len, this.currentBuffer.count * 2);
                this.pool.configurator.getClass();
                BufferSlot grownBuffer = StatusCodeConfigurator.newBuffer(max);
                this.currentBuffer = grownBuffer;
                this.buffers.add(grownBuffer);
            } else {
                BufferSlot slot = this.currentBuffer;
                slot.owner.write(b, off, min);
                this.currentBuffer.limit -= min;
                this.currentBuffer.count += min;
                off += min;
                len -= min;
            }
        }
    }
}
