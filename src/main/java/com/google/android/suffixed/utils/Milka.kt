package com.google.android.suffixed.utils

import android.content.Context
import android.util.Base64
import com.google.android.suffixed.security.NativeKeys
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import unnamed.Base64Codec
import unnamed.CredentialStore
import unnamed.StringDecoder

object Milka {

    private val keySpec by lazy {
        val keyBytes = Base64Codec.decodeBase64(CredentialStore.secretU).toByteArray()
        SecretKeySpec(keyBytes, NativeKeys.getS(10))
    }

    private val ivSpec by lazy {
        IvParameterSpec(Base64Codec.decodeBase64(CredentialStore.secretS).toByteArray())
    }

    fun decrypt(encryptedText: String, context: Context): String {
        return try {
            val cipher = Cipher.getInstance(StringDecoder.decode(-340160104555568L))
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val decodedBytes = Base64.decode(encryptedText, Base64.NO_WRAP)
            val decryptedBytes = cipher.doFinal(decodedBytes)
            String(decryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun encrypt(textToEncrypt: String, context: Context): String {
        return try {
            val cipher = Cipher.getInstance(StringDecoder.decode(-339696248087600L))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val encryptedBytes = cipher.doFinal(textToEncrypt.toByteArray())
            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
