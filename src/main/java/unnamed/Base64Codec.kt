/*
 * Converts text to and from Base64, using UTF-8 for the text and for the encoded characters; no
 * key is involved.
 */
package unnamed

import kotlin.text.Charsets

object Base64Codec {

    fun decodeBase64(encryptedText: String): String {
        val encodedBytes = encryptedText.toByteArray(Charsets.UTF_8)
        // Throws IllegalArgumentException on input that is not valid Base64.
        val decodedBytes = android.util.Base64.decode(encodedBytes, android.util.Base64.DEFAULT)
        return String(decodedBytes, Charsets.UTF_8)
    }

    fun encodeBase64(textToEncrypt: String): String {
        val encodedBytes = textToEncrypt.toByteArray(Charsets.UTF_8)
        // DEFAULT adds line breaks to longer output.
        val encryptedBytes = android.util.Base64.encode(encodedBytes, android.util.Base64.DEFAULT)
        return String(encryptedBytes, Charsets.UTF_8)
    }
}
