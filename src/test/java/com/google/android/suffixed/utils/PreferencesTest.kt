/*
 * Exercises Preferences under Robolectric. Message encryption and its token variant must
 * round-trip with keys planted in CredentialStore, and token decryption must open an AES/CBC
 * ciphertext built here with the JDK. A fresh PIN defaults to 0000 without being reset later, and
 * the selected index can be stored and removed.
 */
package com.google.android.suffixed.utils

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CredentialStore

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @Test
    fun messageEncryptionRoundTrip() {
        // b64(n) encodes the bytes 0, 1, …, n-1; for example, b64(16) is the 16 bytes 0x00 to
        // 0x0F. Lengths 16 and 32 are valid AES key or IV sizes.
        val b64 = { n: Int -> Base64.encodeToString(ByteArray(n) { it.toByte() }, Base64.NO_WRAP) }
        mapOf("decryptedS" to b64(16), "decryptedU" to b64(32), "decryptedToken" to b64(16)).forEach { (f, v) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, v)
        }
        val prefs = Preferences(ApplicationProvider.getApplicationContext())
        val enc = prefs.encryptMessage("{\"a\":1}")
        // Only a change and a faithful round trip are checked, not a particular ciphertext.
        assertNotEquals("{\"a\":1}", enc)
        assertEquals("{\"a\":1}", prefs.decryptMessage(enc))
        assertEquals("x", prefs.decryptMessageToken(prefs.encryptMessageToken("x")))
    }

    @Test
    fun tokenDecryptionOpensTheServersScheme() {
        // The stand-in server encrypts the main JSON with AES/CBC, key = Base64 `token`, IV = Base64 `s`.
        val token = Base64.encodeToString(ByteArray(16) { 7 }, Base64.NO_WRAP)
        val s = Base64.encodeToString(ByteArray(16) { 3 }, Base64.NO_WRAP)
        mapOf("decryptedS" to s, "decryptedToken" to token).forEach { (f, v) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, v)
        }
        // The JDK cipher uses the same bytes as the planted values, so decryptMessageToken must
        // use the decoded token as the key and the decoded s as the IV.
        val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(ByteArray(16) { 7 }, "AES"),
            javax.crypto.spec.IvParameterSpec(ByteArray(16) { 3 }))
        // The standard java.util encoder adds no line breaks, matching NO_WRAP on the app side.
        val encrypted = java.util.Base64.getEncoder().encodeToString(cipher.doFinal("{\"result\":1}".toByteArray()))
        assertEquals("{\"result\":1}", Preferences(ApplicationProvider.getApplicationContext()).decryptMessageToken(encrypted))
    }

    @Test
    fun pinIsInitialisedOnceAndKeepsTheFilterOn() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val prefs = Preferences(ctx)
        assertFalse(prefs.isLocked)
        prefs.ensurePinInitialized()
        // The test reads the default preferences file (package name plus _preferences, private
        // mode) directly to see what Preferences wrote.
        val store = ctx.getSharedPreferences(ctx.packageName + "_preferences", 0)
        // A first call on a fresh store writes the default PIN 0000.
        assertEquals("0000", store.getString("pin", null))
        // A PIN already entered (lock state on) is not reset by a second call.
        store.edit().putString("pin", "4321").putBoolean("is_locked", true).commit()
        prefs.ensurePinInitialized()
        assertEquals("4321", store.getString("pin", null))
        assertTrue(prefs.isLocked())
    }

    @Test
    fun profileSlotIsStoredAndRemoved() {
        val prefs = Preferences(ApplicationProvider.getApplicationContext())
        assertFalse(prefs.hasStoredValue())
        prefs.setSelectedIndex(2)
        assertTrue(prefs.hasStoredValue())
        assertEquals(2, prefs.getSelectedIndex())
        prefs.removeDeviceSlot()
        assertFalse(prefs.hasStoredValue())
        // After removal, the selected index falls back to 0.
        assertEquals(0, prefs.getSelectedIndex())
    }
}
