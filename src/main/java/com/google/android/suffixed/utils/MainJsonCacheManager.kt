package com.google.android.suffixed.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.android.suffixed.security.ProxyActiveException
import com.google.android.suffixed.security.VpnActiveException
import com.google.android.suffixed.security.VpnDetector
import com.google.firebase.auth.FirebaseAuth
import java.security.MessageDigest
import unnamed.CredentialStore
import unnamed.getAndroidId
import unnamed.StringDecoder
import unnamed.SystemProxyChecker

class MainJsonCacheManager(private val context: Context) {

    companion object {
        private const val CACHE_TTL_MS = 60 * 60 * 1000L

        private val preferencesFileCodes = intArrayOf(4, 3, 10, 54, 25, 27, 12, 15, 26, 54, 31, 88)
        private val jsonKeyCodes = intArrayOf(4, 3, 10, 54, 3, 26, 6, 7)
        private val timestampKeyCodes = intArrayOf(4, 3, 10, 54, 29, 26)
        private val uidKeyCodes = intArrayOf(4, 3, 10, 54, 28, 0, 13)
        private val tokenKeyCodes = intArrayOf(14, 12, 29, 36, 8, 0, 7, 35, 26, 6, 7, 63, 91)
    }

    private fun decodeCodes(codes: IntArray): String {
        val mask = deriveKeyMask()
        return String(CharArray(codes.size) { (codes[it] xor mask).toChar() })
    }

    // XOR mask built from two characters of the stored secrets
    private fun deriveKeyMask(): Int {
        val u = CredentialStore.secretU
        val s = CredentialStore.secretS
        return (u[u.length - 2].code xor s[1].code) xor 63
    }

    private val kJson by lazy { decodeCodes(jsonKeyCodes) }
    private val kTs by lazy { decodeCodes(timestampKeyCodes) }
    private val kUid by lazy { decodeCodes(uidKeyCodes) }
    private val versionKey = StringDecoder.decode(-338386283062320L)

    private val prefs: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            decodeCodes(preferencesFileCodes),
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private val safePrefs: SharedPreferences?
        get() {
            if (!CredentialStore.isLoaded()) return null
            return try {
                prefs
            } catch (e: Throwable) {
                null
            }
        }

    private fun uidHash(): String {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return StringDecoder.decode(-338437822669872L)
        val digest = MessageDigest.getInstance(StringDecoder.decode(-338442117637168L))
            .digest(uid.toByteArray())
        return digest.joinToString(StringDecoder.decode(-338755650249776L)) {
            StringDecoder.decode(-338278908879920L).format(it)
        }
    }

    private val contentVersion: Int get() = Preferences(context).getSelectedIndex()

    private val preferences: Preferences
        get() = WatchHistory.getPreferences(context)

    private fun isCacheValid(): Boolean {
        val prefs = safePrefs ?: return false
        val timestamp = prefs.getLong(kTs, 0)
        if (timestamp == 0L || System.currentTimeMillis() - timestamp >= CACHE_TTL_MS) return false
        val cachedUid = prefs.getString(kUid, null) ?: return false
        if (cachedUid != uidHash()) return false
        if (prefs.getInt(versionKey, -1) != contentVersion) return false
        return true
    }

    fun readCachedJson(): String? {
        if (!isCacheValid()) return null
        val prefs = safePrefs ?: return null
        val raw = prefs.getString(kJson, null) ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runCatching { preferences.decryptMessage(raw) }
                .getOrElse { clearCache(); null }
        } else {
            raw
        }
    }

    fun clearCache() {
        val prefs = safePrefs ?: return
        prefs.edit()?.remove(kJson)?.remove(kTs)?.remove(kUid)?.remove(versionKey)?.apply()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun getJson(): String {
        if (VpnDetector.detectVpn(context)) {
            throw VpnActiveException(StringDecoder.decode(-339172262077488L))
        }
        if (SystemProxyChecker.hasSystemProxy()) {
            throw ProxyActiveException(StringDecoder.decode(-339219506717744L))
        }
        FirebaseApi.ensureKeysLoaded(context)
        val cached = readCachedJson()
        if (cached != null) return cached

        val contentVersion = contentVersion
        val code = decodeCodes(tokenKeyCodes)
        val encrypted = FirebaseApi.getMainJson(context, code, contentVersion)
        val decrypted = Preferences(context).decryptMessageToken(encrypted)
        saveCachedJson(decrypted)
        return decrypted
    }

    private fun saveCachedJson(json: String) {
        val raw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runCatching { preferences.encryptMessage(json) }.getOrDefault(json)
        } else {
            json
        }
        val prefs = safePrefs ?: return
        prefs.edit()
            ?.putString(kJson, raw)
            ?.putLong(kTs, System.currentTimeMillis())
            ?.putString(kUid, uidHash())
            ?.putInt(versionKey, contentVersion)
            ?.apply()
    }

    suspend fun removeDeviceToken(profileIndex: Int) {
        if (VpnDetector.detectVpn(context)) return
        if (SystemProxyChecker.hasSystemProxy()) return
        runCatching { FirebaseApi.removeDeviceToken(context, profileIndex) }
    }

    suspend fun registerDeviceToken(profileIndex: Int) {
        if (VpnDetector.detectVpn(context)) return
        if (SystemProxyChecker.hasSystemProxy()) return
        val androidId = context.getAndroidId()
        if (androidId.isEmpty()) return
        runCatching { FirebaseApi.registerDeviceToken(context, profileIndex) }
    }
}
