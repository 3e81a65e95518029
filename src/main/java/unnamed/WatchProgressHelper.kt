/*
 * Small helpers for playback state: a loose conversion to Boolean and a check that a movie is
 * still before a position threshold.
 */
package unnamed

object WatchProgressHelper {
    /**
     * Numbers are truncated by toInt first, so 0.5 gives false.
     */
    fun toBoolean(value: Any?): Boolean {
        return when (value) {
            is Boolean -> value
            is String -> value.equals(StringDecoder.decode(-340469342200880L), ignoreCase = true)
            is Number -> value.toInt() != 0
            else -> false
        }
    }

    fun isMovieBeforeThreshold(
        isMovie: Boolean,
        currentPositionMs: Long,
        thresholdMs: Long = 50_000L
    ): Boolean {
        if (!isMovie) return false
        return currentPositionMs < thresholdMs
    }
}
