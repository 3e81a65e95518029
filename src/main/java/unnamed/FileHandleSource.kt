package unnamed

import kotlin.concurrent.withLock

class FileHandleSource(
  @JvmField val fileHandle: FileHandle,
  @JvmField var position: Long,
) : ByteSource2 {
  @JvmField var closed: Boolean = false

  override fun close() {
    // Only the first close decrements the handle's open count. The file is closed only once
    // that count reaches zero and the handle itself is closed.
    if (closed) return
    closed = true
    fileHandle.lock.withLock {
      if (--fileHandle.openCount != 0 || !fileHandle.closed) return
    }
    synchronized(fileHandle) {
      // Held under the same monitor as reads, so a positioned seek-and-read never overlaps the
      // close.
      fileHandle.file.close()
    }
  }

  override fun read(sink: Buffer, byteCount: Long): Long {
    check(!closed) { "closed" }
    val fileOffset = position
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    val fileOffsetEnd = fileOffset + byteCount
    var currentOffset = fileOffset
    val result: Long = run {
      while (currentOffset < fileOffsetEnd) {
        val tail = sink.writableSegment(1)
        // Caps the read at the tail segment's free space, e.g. limit 8000 with 500 bytes requested
        // gives 192.
        val maxByteCount = minOf(fileOffsetEnd - currentOffset, (8192 - tail.limit).toLong()).toInt()
        // Positioned read under the handle's monitor; -1 only when nothing could be read.
        val readByteCount = synchronized(fileHandle) {
          fileHandle.file.seek(currentOffset)
          var bytesRead = 0
          while (bytesRead < maxByteCount) {
            val readResult = fileHandle.file.read(tail.data, tail.limit + bytesRead, maxByteCount - bytesRead)
            if (readResult == -1) {
              if (bytesRead == 0) bytesRead = -1
              break
            }
            bytesRead += readResult
          }
          bytesRead
        }
        if (readByteCount == -1) {
          if (tail.pos == tail.limit) {
            // The new segment stayed empty: unlink it and give it back to the pool.
            sink.head = tail.pop()
            SegmentPool.recycle(tail)
          }
          // End of file before any byte is read yields -1. Otherwise the partial count is
          // returned.
          if (fileOffset == currentOffset) return@run -1L
          break
        }
        tail.limit += readByteCount
        currentOffset += readByteCount
        sink.size += readByteCount
      }
      currentOffset - fileOffset
    }
    // Only successful reads advance the position. A -1 leaves it unchanged.
    if (result != -1L) position += result
    return result
  }

  override fun timeout(): Timeout = Timeout.NONE
}
