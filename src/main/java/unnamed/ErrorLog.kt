package unnamed

import android.util.Log

/** Logs a caught exception to logcat under a hidden-string tag and message. */
object ErrorLog {
    fun log(tagId: Long, messageId: Long, e: Throwable) {
        Log.e(StringDecoder.decode(tagId), StringDecoder.decode(messageId), e)
    }
}
