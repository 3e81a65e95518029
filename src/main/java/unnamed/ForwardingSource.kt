/*
 * Wraps another okio Source and hands every read, timeout request and close straight to it;
 * subclasses can override any of these to watch or change the data.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source as ByteSource2
import okio.Timeout

/**
 * Fuente que delega lectura, timeout y cierre en [delegate].
 */
abstract class ForwardingSource(
    @get:JvmName("delegate")
    val delegate: ByteSource2,
) : ByteSource2 {
    /**
     * Hidden from Kotlin callers by the ERROR level; it only returns the delegate property.
     */
    @JvmName("-deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR,
    )
    fun delegate(): ByteSource2 = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)
    override fun timeout(): Timeout = delegate.timeout()
    override fun close() = delegate.close()

    override fun toString() = "${javaClass.simpleName}($delegate)"
}
