package unnamed

object HashUtil {
    fun joinHostAndPath(host: String?, path: String): String = (host ?: "") + path

    fun startBuilder(text: String?): StringBuilder = StringBuilder().append(text)
}
