package unnamed

import android.util.Log

/** String joining and error reporting with hidden-string tag and message. */
object TextUtil {
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    fun reportError(tagId: Long, messageId: Long, e: Throwable) {
        Log.e(StringDecoder.decode(tagId), StringDecoder.decode(messageId), e)
    }
}
