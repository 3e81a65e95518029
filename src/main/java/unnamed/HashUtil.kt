package unnamed

/** Small string helpers of the player and the episode list. */
object HashUtil {
    fun joinHostAndPath(host: String?, path: String): String = (host ?: "") + path

    fun startBuilder(text: String?): StringBuilder = StringBuilder(text ?: "")
}
