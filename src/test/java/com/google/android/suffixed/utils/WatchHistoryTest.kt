/*
 * Tests WatchHistory's progress store: recording, newest-first listing, replacement by uri,
 * position lookup, resume index, and re-encryption of an entry found as plain JSON.
 * FakeAndroidKeyStore is installed before each test so keystore lookups have a provider.
 * CredentialStore gets fixed values for decryptedS and decryptedU, and both are removed again
 * afterwards.
 */
package com.google.android.suffixed.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.FakeAndroidKeyStore
import unnamed.CredentialStore

@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // b64(n) encodes the bytes 1 to n; for example, b64(16) is 0x01 to 0x10.
        val b64 = { n: Int -> Base64.encodeToString(ByteArray(n) { (it + 1).toByte() }, Base64.NO_WRAP) }
        mapOf("decryptedS" to b64(16), "decryptedU" to b64(32)).forEach { (f, v) ->
            CredentialStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(CredentialStore, v)
        }
    }

    @After
    fun tearDown() {
        // WatchHistory keeps its preferences in a static field, so clearing here keeps one test's
        // entries out of the next.
        WatchHistory.clearAll(ctx)
        CredentialStore.clear()
        FakeAndroidKeyStore.uninstall()
    }

    private fun entry(uri: String, position: Long) = WatchEntry(uri = uri, name = "Canal $uri", icon = "", position = position)

    @Test
    fun progressIsSavedListedNewestFirstAndCleared() {
        WatchHistory.recordProgress(ctx, "src", entry("http://a/1.m3u8", 1000))
        // The short sleeps stop successive records from sharing a millisecond, so the newest-first
        // order is determinate.
        Thread.sleep(2)
        WatchHistory.recordProgress(ctx, "src", entry("http://a/2.m3u8", 2000))
        // The same uri again replaces its old entry.
        Thread.sleep(2)
        WatchHistory.recordProgress(ctx, "src", entry("http://a/1.m3u8", 5000))

        // 1.m3u8, recorded last with 5000, comes first and appears only once.
        assertEquals(listOf("http://a/1.m3u8", "http://a/2.m3u8"), WatchHistory.loadAllEntries(ctx).map { it.uri })
        assertEquals(5000L, WatchHistory.getPositionForUri(ctx, "src", "http://a/1.m3u8"))
        // The first uri has no saved progress and the second has, so the resume index is 1.
        assertEquals(1, WatchHistory.findFirstResumeIndex(ctx, listOf("http://a/9.m3u8", "http://a/1.m3u8")))

        WatchHistory.clearAll(ctx)
        assertTrue(WatchHistory.loadAllEntries(ctx).isEmpty())
    }

    @Test
    fun plainTextHistoryIsStoredEncryptedOnceRead() {
        WatchHistory.recordProgress(ctx, "src", entry("http://a/1.m3u8", 1000))
        val prefs = WatchHistory::class.java.getDeclaredField("encryptedPrefs")
            .apply { isAccessible = true }.get(WatchHistory) as SharedPreferences
        // One record leaves exactly one key, which the test then overwrites with plain JSON.
        val key = prefs.all.keys.single()
        val plain = Gson().toJson(listOf(entry("http://a/1.m3u8", 1000)))
        prefs.edit().putString(key, plain).commit()

        assertEquals(listOf("http://a/1.m3u8"), WatchHistory.loadAllEntries(ctx).map { it.uri })
        val stored = prefs.getString(key, null)!!
        assertNotEquals(plain, stored)
        // Reading the plain entry rewrote it encrypted with the Preferences message cipher;
        // decrypting it gives back the same JSON.
        assertEquals(plain, WatchHistory.getPreferences(ctx).decryptMessage(stored))
    }
}
