package unnamed

/** Hidden strings by id: the same table as StringDecoder. */
object EncodedStrings {
    fun decode(id: Long): String = StringDecoder.decode(id)
}

fun decodeString(id: Long): String = StringDecoder.decode(id)
