/*
 * Turns a Source into a java.io.InputStream in one of two modes chosen by type. With 0 it reads
 * straight from an in-memory Buffer. Any other value reads through a BufferedSource, refilling its
 * buffer from the underlying source with up to 8192 bytes only when the buffer is empty. Bytes
 * come back unsigned in 0..255, and -1 marks the end. Only the buffered mode checks closed, and
 * only it closes anything.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

// type 0: lee directamente de un Buffer; otro valor: de una fuente con buffer.
class SourceInputStream(
    private val source: Source,
    private val type: Int
) : InputStream() {
    @Throws(IOException::class)
    override fun read(): Int {
        return when (type) {
            0 -> {
                val buffer = source as Buffer
                // The 0xff mask turns byte -1 into 255, so real data never looks like the end
                // marker.
                if (buffer.size > 0L) buffer.readByte().toInt() and 0xff else -1
            }
            else -> {
                val bufferedSource = source as BufferedSource
                if (bufferedSource.closed) throw IOException("closed")
                val buffer2 = bufferedSource.buffer
                // One refill at most per call, so a single read can return fewer bytes than
                // requested.
                if (buffer2.size == 0L && bufferedSource.source.read(buffer2, 8192) == -1L) -1 else buffer2.readByte().toInt() and 0xff
            }
        }
    }

    @Throws(IOException::class)
    override fun read(data: ByteArray, offset: Int, byteCount: Int): Int {
        return when (type) {
            0 -> {
                val buffer = source as Buffer
                return buffer.read(data, offset, byteCount)
            }
            else -> {
                val bufferedSource = source as BufferedSource
                if (bufferedSource.closed) throw IOException("closed")
                // Checks the array range before any refill, so a bad offset reads nothing from the
                // source.
                GrpcUtil.checkOffsetAndCount(data.size.toLong(), offset.toLong(), byteCount.toLong())
                val buffer2 = bufferedSource.buffer
                if (buffer2.size == 0L && bufferedSource.source.read(
                        buffer2,
                        8192
                    ) == -1L
                ) -1 else buffer2.read(data, offset, byteCount)
            }
        }
    }

    @Throws(IOException::class)
    override fun available(): Int {
        return when (type) {
            0 -> {
                // Caps the count so a Buffer above Int.MAX_VALUE bytes reports Int.MAX_VALUE
                // instead of overflowing in toInt.
                minOf((source as Buffer).size, Int.MAX_VALUE.toLong())
            }
            else -> {
                val bufferedSource = source as BufferedSource
                if (bufferedSource.closed) throw IOException("closed")
                // Counts only bytes already buffered, without pulling from the underlying source.
                minOf(bufferedSource.buffer.size, Int.MAX_VALUE.toLong())
            }
        }.toInt()
    }

    override fun close() {
        when (type) {
            // Closing in mode 0 leaves the Buffer and its data as they are.
            0 -> Unit
            else -> (source as BufferedSource).close()
        }
    }

    override fun toString(): String {
        return when (type) {
            0 -> (source as Buffer).toString() + ".inputStream()"
            else -> (source as BufferedSource).toString() + ".inputStream()"
        }
    }
}
