package unnamed

import java.io.IOException
import java.util.zip.Deflater

/**
 * A sink that compresses data written to it with [Deflater] and writes the compressed
 * bytes to a buffered sink.
 */
class DeflaterSink internal constructor(sink: Buffer, private val deflater: Deflater) : Sink {
    private val sink: BufferedSink = sink.buffer()
    private var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        // This rejects a byteCount larger than what the source holds.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val head = source.head
            // At most one segment is deflated per pass. For example, 10000 bytes with an 8192-byte
            // head take 8192 now and 1808 next.
            val toDeflate = Math.min(remaining, (head!!.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)
            deflate(false)
            // deflate() returns only once the deflater needs input, so all toDeflate bytes are
            // consumed before the source advances.
            source.size -= toDeflate.toLong()
            head.pos += toDeflate

            if (head.pos == head.limit) {
                // An exhausted head segment is unlinked and returned to the pool.
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate.toLong()
        }
    }

    private fun deflate(syncFlush: Boolean) {
        // Deflates into the sink's buffer until the deflater needs more input. When syncFlush is
        // true, the deflater is called with a sync flush (mode 2).
        val sink = sink
        var buffer = sink.buffer
        while (true) {
            // writableSegment(1) guarantees at least one free byte for output.
            var c = buffer.writableSegment(1)

            // 8192 is the capacity of a segment.
            val deflated = try {
                if (syncFlush) {
                    deflater.deflate(c.data, c.limit, 8192 - c.limit, 2)
                } else {
                    deflater.deflate(c.data, c.limit, 8192 - c.limit)
                }
            } catch (npe: NullPointerException) {
                // A deflater used after end() throws NullPointerException, which surfaces here as
                // an IOException.
                throw IOException("Deflater already closed", npe)
            }


            // Zero output with input still pending loops again.
            if (deflated > 0) {
                c.limit += deflated
                buffer.size += deflated.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                if (c.pos == c.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    buffer.head = c.pop()
                    SegmentPool.recycle(c)
                }
                return
            }
        }
    }

    /**
     * Closes the compressed sink and the deflater.
     */
    override fun close() {
        // Repeated calls after the first close do nothing.
        if (closed) return

        // Empty the deflater's data, then end the deflater and close the sink. The first
        // exception is kept and rethrown after all of them have been tried.
        var thrown: Throwable? = null
        try {
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // This is set even when a step threw, so a later close never retries.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun flush() {
        // A sync flush pushes all pending compressed bytes out before the downstream flush.
        deflate(true)
        sink.flush()
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String = "DeflaterSink($sink)"
}
