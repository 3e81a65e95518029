/*
 * Stores one JSON string that is returned and cleared when taken.
 */
package unnamed

object JsonStash {
    @Volatile private var json: String? = null
    @Synchronized fun setJson(data: String) { json = data }
    @Synchronized fun takeJson(): String? {
        val data = json
        json = null
        return data
    }
}
