package com.google.android.suffixed.utils

import android.content.Context
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import unnamed.CredentialStore

class Preferences(context: Context) {

    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getSelectedIndex(): Int = prefs.getInt("selected_index", 0)

    fun setSelectedIndex(index: Int) = prefs.edit().putInt("selected_index", index).apply()

    /** True once a profile (device slot) has been picked on this device. */
    fun hasStoredValue(): Boolean = prefs.contains("selected_index")

    /** Forgets the picked profile, so the picker opens again. */
    fun removeDeviceSlot() = prefs.edit().remove("selected_index").apply()

    /** Drops what the signed-in account left here: its display name. */
    fun clearAuthData() = prefs.edit().remove("display_name").apply()

    fun getDisplayName(): String = prefs.getString("display_name", "") ?: ""

    /** "tv", "phone", or null when the device type was never set. */
    fun getDeviceType(): String? = prefs.getString("device_type", null)

    fun setDeviceType(type: String) = prefs.edit().putString("device_type", type).apply()

    /** Stores the default PIN, with the adult filter on, when no PIN was ever set. */
    fun ensurePinInitialized() {
        if (!prefs.contains("pin")) prefs.edit().putString("pin", DEFAULT_PIN).putBoolean("is_locked", false).apply()
    }

    /** True when the PIN has been entered to show blocked categories; false keeps them filtered out. */
    @get:JvmName("isLockedValue")
    var isLocked: Boolean
        get() = prefs.getBoolean("is_locked", false)
        set(value) = prefs.edit().putBoolean("is_locked", value).apply()

    fun isLocked(): Boolean = isLocked

    private fun messageKey() = SecretKeySpec(Base64.decode(CredentialStore.secretU, Base64.NO_WRAP), "AES")

    private fun tokenKey() = SecretKeySpec(Base64.decode(CredentialStore.token, Base64.NO_WRAP), "AES")

    private fun cipher(mode: Int, key: SecretKeySpec) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, key, IvParameterSpec(Base64.decode(CredentialStore.secretS, Base64.NO_WRAP)))
    }

    private fun encrypt(text: String, key: SecretKeySpec): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    private fun decrypt(encrypted: String, key: SecretKeySpec): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)

    fun encryptMessage(text: String): String = encrypt(text, messageKey())

    fun decryptMessage(encrypted: String): String = decrypt(encrypted, messageKey())

    fun encryptMessageToken(text: String): String = encrypt(text, tokenKey())

    fun decryptMessageToken(encrypted: String): String = decrypt(encrypted, tokenKey())

    private companion object {
        const val DEFAULT_PIN = "0000"
    }
}
