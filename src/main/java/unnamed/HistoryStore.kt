package unnamed

/** The channel list handed to the player: the same slot as JsonStash. */
object HistoryStore {
    fun guardarLista(json: String) = JsonStash.setJson(json)

    fun saveJson(json: String) = JsonStash.setJson(json)
}
