/*
 * Shares one list of maps across the process, empty at first; setItems replaces it whole.
 */
package unnamed

object MapListHolder {
    @Volatile private var items: List<Map<String, Any?>> = emptyList()

    fun setItems(list: List<Map<String, Any?>>) { items = list }
    fun getItems(): List<Map<String, Any?>> = items
}
