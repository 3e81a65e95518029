package unnamed

import java.io.IOException

/** Sink that runs every operation on the wrapped sink under `timeout`. */
class AsyncTimeoutSink(
  @JvmField val timeout: AsyncTimeout,
  @JvmField val delegate: Sink,
) : Sink {
  override fun write(
    source: Buffer,
    byteCount: Long,
  ) {
    // Write at most 64 KiB per call, splitting on a segment boundary unless the remaining
    // count is reached first.
    var remaining = byteCount
    // A byteCount beyond source.size is rejected here, so the s!! walk never runs past the last
    // segment.
    checkOffsetAndCount(source.size, 0, byteCount)
    while (remaining > 0L) {
      var toWrite = 0L
      var s: Segment? = source.head
      // Adds whole segments until at least 64 KiB or the remaining count, so a chunk can exceed 64
      // KiB by one segment, e.g. 60000 + 8192.
      while (toWrite < 64 * 1024) {
        val segmentSize = s!!.limit - s.pos
        toWrite += segmentSize.toLong()
        if (toWrite >= remaining) {
          toWrite = remaining
          break
        }
        s = s.next
      }

      // Emit one write. Only this section is subject to the timeout.
      timeout.withTimeout { delegate.write(source, toWrite) }
      remaining -= toWrite
    }
  }

  override fun flush() {
    timeout.withTimeout { delegate.flush() }
  }

  override fun close() {
    timeout.withTimeout { delegate.close() }
  }

  override fun timeout(): Timeout = timeout

  override fun toString(): String = "AsyncTimeout.sink($delegate)"
}
