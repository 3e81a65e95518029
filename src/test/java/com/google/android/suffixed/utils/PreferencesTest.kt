package com.google.android.suffixed.utils

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CredentialStore

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @Test
    fun messageEncryptionRoundTrip() {
        val b64 = { n: Int -> Base64.encodeToString(ByteArray(n) { it.toByte() }, Base64.NO_WRAP) }
        mapOf("decryptedS" to b64(16), "decryptedU" to b64(32), "decryptedToken" to b64(16)).forEach { (f, v) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, v)
        }
        val prefs = Preferences(ApplicationProvider.getApplicationContext())
        val enc = prefs.encryptMessage("{\"a\":1}")
        assertNotEquals("{\"a\":1}", enc)
        assertEquals("{\"a\":1}", prefs.decryptMessage(enc))
        assertEquals("x", prefs.decryptMessageToken(prefs.encryptMessageToken("x")))
    }
}
