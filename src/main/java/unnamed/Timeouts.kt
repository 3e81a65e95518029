package unnamed

import java.time.Duration

object Timeouts {
    /** The whole-call timeout of the app's OkHttp clients. */
    fun defaultCallTimeout(): Duration = Duration.ofSeconds(30)
}
