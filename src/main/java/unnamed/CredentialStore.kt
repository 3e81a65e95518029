/*
 * Decrypts four ciphertexts with a private key from NativeKeys and keeps the plaintexts in
 * process-wide volatile fields. load must run before the secretS, secretU, secretV and token
 * getters, which throw IllegalStateException while their field is null. clear resets all four
 * fields to null.
 */
package unnamed

import android.util.Base64
import com.google.android.suffixed.security.NativeKeys
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher
import kotlin.text.Charsets

object CredentialStore {
    @Volatile private var decryptedS: String? = null
    @Volatile private var decryptedU: String? = null
    @Volatile private var decryptedV: String? = null
    @Volatile private var decryptedToken: String? = null

    /**
     * Cleans the key string with two replacements and a regex, Base64-decodes what is left as a
     * PKCS#8 key and builds the private key with KeyFactory. It then decrypts the Base64 input
     * with a Cipher and returns the result as UTF-8 text. The key is rebuilt on every call.
     */
    private fun decryptWithPrivateKey(cifradoBase64: String): String {
        val keyPem = NativeKeys.getPrivateKey().replace(StringDecoder.decode(-216160103752752), StringDecoder.decode(-216280362837040)).replace(StringDecoder.decode(-216284657804336), StringDecoder.decode(-216396326954032))
        val keyPemLimpio = keyPem.replace(Regex(StringDecoder.decode(-216400621921328)), StringDecoder.decode(-216413506823216))
        val keyBytes = Base64.decode(keyPemLimpio, Base64.DEFAULT)
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        val factory = KeyFactory.getInstance(StringDecoder.decode(-216417801790512))
        val privateKey = factory.generatePrivate(keySpec)
        val cipher = Cipher.getInstance(StringDecoder.decode(-216434981659696))
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        val decryptedBytes = cipher.doFinal(Base64.decode(cifradoBase64, Base64.DEFAULT))
        return String(decryptedBytes, Charsets.UTF_8)
    }

    /**
     * The fields are set one at a time. If a later decryption throws, the fields already set keep
     * their values, and isLoaded, which checks only decryptedS, can return true.
     */
    fun load(cifradoS: String, cifradoU: String, cifradoV: String, cifradoToken: String) {
        decryptedS = decryptWithPrivateKey(cifradoS)
        decryptedU = decryptWithPrivateKey(cifradoU)
        decryptedV = decryptWithPrivateKey(cifradoV)
        decryptedToken = decryptWithPrivateKey(cifradoToken)
    }

    fun isLoaded(): Boolean = decryptedS != null

    val secretS: String get() = decryptedS ?: throw IllegalStateException(StringDecoder.decode(-216817233749040))
    val secretU: String get() = decryptedU ?: throw IllegalStateException(StringDecoder.decode(-217031982113840))
    val secretV: String get() = decryptedV ?: throw IllegalStateException(StringDecoder.decode(-217117881459760))
    val token: String get() = decryptedToken ?: throw IllegalStateException(StringDecoder.decode(-217203780805680))

    fun clear() {
        decryptedS = null
        decryptedU = null
        decryptedV = null
        decryptedToken = null
    }
}
