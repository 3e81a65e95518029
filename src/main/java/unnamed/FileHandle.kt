package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Manejador compartido de un archivo que cuenta las fuentes y sumideros abiertos;
 * al cerrarlo, el archivo solo se cierra aquí si no queda ninguno abierto.
 */
class FileHandle(
    @JvmField val writable: Boolean,
    randomAccessFile: RandomAccessFile,
) : Closeable {
    /**
     * Lock guards closed and openCount; synchronized(this) serializes access to the file.
     */
    @JvmField var openCount = 0
    @JvmField var closed = false
    @JvmField val lock = ReentrantLock()
    @JvmField val file: RandomAccessFile = randomAccessFile

    @Throws(IOException::class)
    fun size(): Long {
        lock.withLock {
            check(!closed) { "closed" }
        }
        return synchronized(this) { file.length() }
    }

    /** Registra una fuente abierta que lee desde [position]. */
    fun newSource(position: Long): FileHandleSource {
        lock.withLock {
            check(!closed) { "closed" }
            // Each open source raises openCount, which keeps release from closing the file.
            openCount++
        }
        return FileHandleSource(this, position)
    }

    /** Fuerza la escritura a disco del archivo. */
    fun flush() {
        check(writable) { "file handle is read-only" }
        lock.withLock {
            check(!closed) { "closed" }
        }
        synchronized(this) { file.fd.sync() }
    }

    /** Marca el manejador como cerrado y cierra el archivo si no queda nada abierto. */
    fun release() {
        lock.withLock {
            if (closed) return
            closed = true
            // While any source or sink is counted open, the file is not closed here.
            if (openCount != 0) return
        }
        synchronized(this) { file.close() }
    }

    override fun close() {
        release()
    }

    companion object {
        /** Registra un sumidero abierto desde el inicio; requiere un manejador de escritura. */
        @JvmStatic
        fun newSink(fileHandle: FileHandle): FileHandleSink {
            // Checked before the lock, so a read-only handle fails even when already closed.
            check(fileHandle.writable) { "file handle is read-only" }
            fileHandle.lock.withLock {
                check(!fileHandle.closed) { "closed" }
                fileHandle.openCount++
            }
            // Sinks always start writing at offset 0.
            return FileHandleSink(fileHandle, 0L)
        }
    }
}
