package unnamed

import java.time.Duration

/** Network timeouts shared by the app's HTTP clients. */
object Timeouts {
    fun defaultCallTimeout(): Duration = Duration.ofSeconds(30)
}
