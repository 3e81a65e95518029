package unnamed

/**
 * Encrypts and decrypts strings with [AesStringCipher], each direction using its own
 * encoded constant as the second argument.
 */
object StringEncryptor {

    /**
     * Each token is decoded once, when the object is first initialised.
     */
    private val TOKEN_A = StringDecoder.decode(-215498678789168L)

    private val TOKEN_B = StringDecoder.decode(-215640412709936L)

    private val TOKEN_C = StringDecoder.decode(-215760671794224L)

    private val TOKEN_D = StringDecoder.decode(-215893815780400L)

    private val TOKEN_E = StringDecoder.decode(-216052729570352L)

    /** Encrypts [plainText] with [AesStringCipher]. */
    fun encrypt(plainText: String): String =
        AesStringCipher.encrypt(plainText, StringDecoder.decode(-215240980751408L))

    /**
     * These four accessors always return null, so callers must handle a missing value.
     */
    fun defaultKeyId(): String? = null
    fun defaultKeyUrl(): String? = null
    fun defaultToken(): String? = null
    fun defaultSecret(): String? = null

    fun decrypt(encrypted: String): String =
        AesStringCipher.decrypt(encrypted, StringDecoder.decode(-215391304606768L))
}
