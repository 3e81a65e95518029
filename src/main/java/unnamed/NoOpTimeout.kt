/*
 * Timeout whose check never throws and whose setters return it unchanged, ignoring the requested
 * values.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okio.Timeout

class NoOpTimeout : Timeout() {
  override fun throwIfReached() {
    // Nothing to do.
  }

  override fun timeout(duration: Long, unit: TimeUnit): Timeout = this

  override fun deadlineNanoTime(nanoTime: Long): Timeout = this
}
