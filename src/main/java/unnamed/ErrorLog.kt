package unnamed

/** Error logging by hidden-string ids; the same as StringBuilders.logDecodedError. */
object ErrorLog {
    fun log(id: Long, suffix: Long, e: Exception) = StringBuilders.logDecodedError(id, suffix, e)
}
