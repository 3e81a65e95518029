package unnamed

/** A StringBuilder started with a hidden string. */
object DecodedBuilder {
    fun startBuilder(id: Long): StringBuilder = StringBuilder(StringDecoder.decode(id))
}
