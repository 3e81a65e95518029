package unnamed

/** Error logging by hidden-string ids; the same as StringBuilders.logDecodedError. */
object LogUtils {
    fun logError(tagId: Long, messageId: Long, e: Exception) = StringBuilders.logDecodedError(tagId, messageId, e)
}
