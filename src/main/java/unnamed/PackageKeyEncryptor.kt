package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts class bytes with a 16-byte key taken from a digest of the package name
 * plus a constant suffix, and returns the result as Base64.
 *
 * Reproducible: same packageName always produces the same key.
 */
object PackageKeyEncryptor {

    fun encryptClass(classBytes: ByteArray, packageName: String): String {
        val keyMaterial = (packageName + StringDecoder.decode(-210958898357296L))
        val keyBytes = MessageDigest.getInstance(StringDecoder.decode(-211006142997552L))
            .digest(keyMaterial.toByteArray(Charsets.UTF_8))
            .copyOf(16)
        val cipher = Cipher.getInstance(StringDecoder.decode(-211298200773680L))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, StringDecoder.decode(-211388395086896L)))
        // Base64.DEFAULT inserts line breaks, so long results span several lines.
        return Base64.encodeToString(cipher.doFinal(classBytes), Base64.DEFAULT)
    }
}
