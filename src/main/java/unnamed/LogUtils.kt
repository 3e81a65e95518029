package unnamed

import android.util.Log

/** Error logging with a hidden-string tag and message. */
object LogUtils {
    fun logError(tagId: Long, messageId: Long, e: Throwable) {
        Log.e(StringDecoder.decode(tagId), StringDecoder.decode(messageId), e)
    }
}
