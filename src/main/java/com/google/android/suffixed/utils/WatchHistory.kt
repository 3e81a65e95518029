package com.google.android.suffixed.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ChannelCategoryFilter
import unnamed.CredentialStore
import unnamed.FutureUtils
import unnamed.StringDecoder

object WatchHistory {
    // Names are XOR-encoded and decoded at first use.
    private val PREFS: String by lazy { decodeChars(intArrayOf(30, 1, 54, 12, 7, 10, 54, 31, 88)) }
    private val KEY_PREFIX: String by lazy { decodeChars(intArrayOf(12, 7, 29, 27, 0, 12, 26, 54)) }

    private val gson: Gson = Gson()

    // Cache the heavy EncryptedSharedPreferences instance
    @Volatile private var encryptedPrefs: SharedPreferences? = null

    // Cached Preferences wrapper, created once from the application context
    @Volatile private var cachedPreferences: Preferences? = null

    // XOR key derived from two credential characters.
    private fun computeDecodeKey(): Int {
        val cs = CredentialStore
        val secretU = cs.secretU
        // Both credential strings need at least 2 characters. PREFS and KEY_PREFIX are lazy and
        // keep their first decoded value. Every read of them happens after openEncryptedPrefs has
        // passed its isLoaded check.
        return secretU[secretU.length - 2].code xor
                cs.secretS[1].code xor 0x3F
    }

    private fun decodeChars(v: IntArray): String {
        val k = computeDecodeKey()
        return String(CharArray(v.size) { i -> (v[i] xor k).toChar() })
    }

    // In-memory caches keyed by source
    private val entriesBySource = mutableMapOf<String, MutableList<WatchEntry>>()
    private val liveDataBySource = mutableMapOf<String, MutableLiveData<List<WatchEntry>>>()

    // Returns null when credentials aren't loaded or the encrypted file can't be opened,
    // so callers can safely no-op.
    private fun openEncryptedPrefs(ctx: Context): SharedPreferences? {
        if (!CredentialStore.isLoaded()) return null
        // Failures from key creation or migration are swallowed here. encryptedPrefs then stays
        // null, so the next call tries creation again.
        return runCatching { createEncryptedPrefs(ctx) }.getOrNull()
    }

    // Best-effort extraction of a string field from channelJson for category filtering. Returns null
    // on any parse failure so callers treat malformed entries as non-blocked (fail open).
    private fun extractJsonString(cj: String?): String? {
        if (cj == null) return null
        return try {
            val s = cj.trim()
            val obj = if (s.startsWith(StringDecoder.decode(-376289369449520L))) JSONArray(s).optJSONObject(0) else JSONObject(s)
            // optString returns an empty string for an absent field, and takeIf turns that into
            // null.
            obj?.optString(StringDecoder.decode(-376297959384112L))?.takeIf { it.isNotBlank() }
        } catch (_: Exception) { null }
    }

    // Derive a grouping key for a watch entry: seriesId first, then a field from
    // channelJson, then null. Returning null means the entry is not grouped.
    fun getGroupKey(entry: WatchEntry): String? = when {
        entry.seriesId != null -> entry.seriesId
        // seriesId is checked first, so a movie with a seriesId is still grouped.
        entry.isMovie -> null
        else -> {
            val cj = entry.channelJson
            if (cj.isNullOrBlank()) {
                null
            } else {
                runCatching {
                    // This also covers a non-object payload, or a field that is not a primitive,
                    // because asString throws.
                    gson.fromJson(cj, JsonObject::class.java)
                        ?.get(StringDecoder.decode(-376259304678448L))?.asString?.takeIf { it.isNotBlank() }
                }.getOrNull()
            }
        }
    }

    // Returns the cached Preferences — creates it once on first use.
    fun getPreferences(ctx: Context): Preferences {
        return cachedPreferences ?: synchronized(this) {
            // The application context is cached so the singleton holds no Activity.
            cachedPreferences ?: Preferences(ctx.applicationContext).also { cachedPreferences = it }
        }
    }

    // Copies the legacy unencrypted string prefs into the encrypted file (skipping keys with a
    // given prefix), then clears and deletes the old file.
    private fun migrateLegacyPrefs(ctx: Context, target: SharedPreferences) {
        val legacy = ctx.getSharedPreferences(StringDecoder.decode(-375357361546288L), Context.MODE_PRIVATE)
        val allLegacy = legacy.all
        if (allLegacy.isEmpty()) return

        val editor = target.edit()
        for ((key, value) in allLegacy) {
            if (key.startsWith(StringDecoder.decode(-375460440761392L))) continue
            // Non-string values are not copied, but they are still cleared below with the rest of
            // the legacy file.
            if (value !is String) continue
            editor.putString(key, value)
        }
        editor.apply()
        legacy.edit().clear().apply()
        try {
            FutureUtils.deleteSharedPrefs(ctx, StringDecoder.decode(-375649419322416L))
        } catch (_: Exception) {
        }
    }

    private fun createEncryptedPrefs(ctx: Context): SharedPreferences {
        // encryptedPrefs is assigned only after migration finishes, so callers waiting on the lock
        // never see a half-migrated file.
        return encryptedPrefs ?: synchronized(this) {
            encryptedPrefs ?: run {
                val masterKey = MasterKey.Builder(ctx.applicationContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                // Creating the encrypted file first ensures it exists before migration writes into it.
                val prefs = EncryptedSharedPreferences.create(
                    ctx.applicationContext,
                    PREFS,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
                migrateLegacyPrefs(ctx.applicationContext, prefs)
                encryptedPrefs = prefs
                prefs
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun saveEntries(ctx: Context, source: String, list: List<WatchEntry>) {
        // Always update in-memory cache so reads reflect the latest state immediately
        entriesBySource[source] = list.toMutableList()
        // Skip disk write if the encrypted prefs aren't available
        val prefs = openEncryptedPrefs(ctx) ?: return
        // Stored in reverse order; readers reverse it back
        val toSave = list.toMutableList().also { it.reverse() }
        val p = getPreferences(ctx)
        prefs.edit().putString(KEY_PREFIX + source, p.encryptMessage(gson.toJson(toSave))).apply()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getSavedPosition(ctx: Context, uri: String): Long {
        // Search loaded entries for the matching URI to find saved position
        return findEntryByUri(ctx, uri)?.position ?: 0L
    }

    // Returns a source-scoped LiveData — one MutableLiveData per source, reloaded when this
    // source's key or any other history key changes
    @RequiresApi(Build.VERSION_CODES.O)
    fun observeEntries(ctx: Context, source: String): MutableLiveData<List<WatchEntry>> {
        liveDataBySource[source]?.let { return it }

        val liveData = MutableLiveData<List<WatchEntry>>()
        val prefs = openEncryptedPrefs(ctx) ?: run {
            // Encrypted prefs unavailable — return empty list so observers don't stall
            liveData.value = emptyList()
            // This LiveData is not stored in liveDataBySource, so a later call retries opening
            // prefs and can register a listener.
            return liveData
        }
        liveData.value = loadEntries(ctx, source)

        val specificKey = KEY_PREFIX + source
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == specificKey || key?.startsWith(KEY_PREFIX) == true) {
                liveData.postValue(loadEntries(ctx, source))
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)

        liveDataBySource[source] = liveData
        return liveData
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun loadEntries(ctx: Context, source: String): List<WatchEntry> {
        // Return in-memory cache if available — avoids re-decrypting prefs on every call
        entriesBySource[source]?.let { return it }

        // Return empty list without caching if the encrypted prefs aren't available
        val prefs = openEncryptedPrefs(ctx) ?: return emptyList()

        // Decrypt the stored value; if that fails, treat the stored value itself as the JSON.
        val key = KEY_PREFIX + source
        val raw = prefs.getString(key, null)
        val decrypted = raw?.let { runCatching { getPreferences(ctx).decryptMessage(it) }.getOrNull() }
        // When nothing is stored, raw stays null, so neither the removal nor the re-encrypting
        // write below runs.
        val json = decrypted ?: raw ?: StringDecoder.decode(-375804038145072L)
        val list = runCatching {
            gson.fromJson(json, Array<WatchEntry>::class.java)?.toMutableList()
        }.getOrNull() ?: run {
            // Unparseable payload — remove the key so future writes start clean,
            // but only when something was actually stored.
            if (raw != null) prefs.edit().remove(key).apply()
            mutableListOf()
        }
        // Stored in reverse order; flip it back for callers
        list.reverse()
        // Cache for subsequent reads
        entriesBySource[source] = list
        // Value could not be decrypted but parsed as plain JSON — write it back encrypted.
        if (raw != null && decrypted == null) {
            val re = getPreferences(ctx)
            // Re-reversed to the stored order, since list was flipped above.
            val withSha = list.toMutableList().also { it.reverse() }
            prefs.edit().putString(key, re.encryptMessage(gson.toJson(withSha))).apply()
        }
        return list
    }

    // Searches all sources for a matching URI — used to resolve position without knowing the source
    @RequiresApi(Build.VERSION_CODES.O)
    fun findEntryByUri(ctx: Context, uri: String): WatchEntry? {
        // When the same uri exists in several sources, the newest entry wins because of the sort
        // order.
        return loadAllEntries(ctx).firstOrNull { it.uri == uri }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getPositionForUri(ctx: Context, source: String, uri: String): Long {
        return loadEntries(ctx, source).firstOrNull { it.uri == uri }?.position ?: 0L
    }

    // Scans loadAllEntries() newest-first and returns the index within episodeUris for the first
    // persisted entry whose uri matches any element in episodeUris; 0 if none match or list is empty.
    @RequiresApi(Build.VERSION_CODES.O)
    fun findFirstResumeIndex(ctx: Context, episodeUris: List<String>): Int {
        // An empty list gives 0, the same as no match.
        if (episodeUris.isEmpty()) return 0
        loadAllEntries(ctx).forEach { entry ->
            val idx = episodeUris.indexOf(entry.uri)
            // The lambda is inline, so this return exits the function. The result is an index into
            // episodeUris, not into history. For example, if the newest matching history entry is
            // episodeUris[3], the result is 3 even if episodeUris[0] was watched earlier.
            if (idx >= 0) return idx
        }
        return 0
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun recordProgress(ctx: Context, source: String, entry: WatchEntry) {
        // Blocked entries are not recorded, and existing entries are left untouched.
        if (ChannelCategoryFilter.containsBlockedName(entry.name) ||
            ChannelCategoryFilter.isBlockedCategory(extractJsonString(entry.channelJson))) {
            return
        }
        val now = System.currentTimeMillis()
        // The caller's addedAt is always replaced with the current time.
        val stamped = entry.copy(addedAt = now, savedSource = source)
        val stampedSeriesId = stamped.seriesId
        // Snapshot existing entries before mutating in-memory cache so we have old data to re-home
        val oldEntries = loadAllEntries(ctx)
        // An old entry is dropped if it has the same uri in any source. It is also dropped if it
        // has the same seriesId, was saved in this same source, and was added under 60 s ago. For
        // example, a same-series entry aged 30_000 ms is dropped, while one aged 90_000 ms is
        // kept.
        val filtered = oldEntries.filter { e ->
            val uriMatch = e.uri == stamped.uri
            val seriesMatch = stampedSeriesId != null &&
                e.seriesId == stampedSeriesId &&
                e.savedSource == source &&
                (now - e.addedAt) < 60_000L
            !uriMatch && !seriesMatch
        }
        // Rebuild candidate list: stamped entry at front, then surviving old entries unchanged.
        val candidates = mutableListOf(stamped).also { it.addAll(filtered) }
        // The cap of 50 spans all sources combined. The stamped entry sits at index 0, so it
        // always survives. For example, 1 new entry plus 60 old ones keeps the new one and the 49
        // newest old ones, because oldEntries is sorted newest-first.
        val capped = if (candidates.size > 50) candidates.subList(0, 50) else candidates
        // Partition by each entry's own savedSource so entries from other sources are re-homed
        // to their correct prefs key rather than being orphaned in the current source's key.
        val bySource = capped.groupBy { it.savedSource ?: source }
        val prefs = openEncryptedPrefs(ctx) ?: return
        val edit = prefs.edit()
        bySource.forEach { (src, list) ->
            val mutable = list.toMutableList()
            entriesBySource[src] = mutable
            // Stored in reverse order; readers reverse it back
            val toSave = mutable.toMutableList().also { it.reverse() }
            val p = getPreferences(ctx)
            edit.putString(KEY_PREFIX + src, p.encryptMessage(gson.toJson(toSave)))
        }
        // Remove stored keys and cache entries for sources that no longer have any surviving entries
        val activeSources = bySource.keys
        val allKeys = prefs.all.keys.filter { it.startsWith(KEY_PREFIX) }.toSet()
        val activeKeys = activeSources.map { KEY_PREFIX + it }.toSet()
        allKeys.forEach { key -> if (key !in activeKeys) {
            edit.remove(key)
            entriesBySource.remove(key.removePrefix(KEY_PREFIX))
        } }
        // One apply commits all puts and removals together.
        edit.apply()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun loadAllEntries(ctx: Context): List<WatchEntry> {
        val result = mutableListOf<WatchEntry>()
        val prefs = openEncryptedPrefs(ctx) ?: return emptyList()
        prefs.all.forEach { (key, value) ->
            if (!key.startsWith(KEY_PREFIX)) return@forEach
            val raw = value as? String ?: return@forEach
            // Decrypt the stored value; if that fails, treat it as plain JSON.
            val decrypted = runCatching { getPreferences(ctx).decryptMessage(raw) }.getOrNull()
            val json = decrypted ?: raw
            val parsed = runCatching {
                gson.fromJson(json, Array<WatchEntry>::class.java)?.toList()
            }.getOrNull() ?: run {
                // Unparseable payload — remove the key so it doesn't keep failing.
                prefs.edit().remove(key).apply()
                return@forEach
            }
            val mutable = parsed.toMutableList().also { it.reverse() }
            result.addAll(mutable)
            // Value could not be decrypted but parsed as plain JSON — write it back encrypted.
            if (decrypted == null) {
                val p = getPreferences(ctx)
                val toSave = mutable.toMutableList().also { it.reverse() }
                prefs.edit().putString(key, p.encryptMessage(gson.toJson(toSave))).apply()
            }
        }
        // addedAt desc across all sources; ties are broken by the larger position first.
        result.sortWith(compareBy<WatchEntry> { it.addedAt }.thenBy { it.position }.reversed())
        return result
    }

    fun clearAll(ctx: Context) {
        val prefs = openEncryptedPrefs(ctx) ?: return
        val edit = prefs.edit()
        prefs.all.keys.filter { it.startsWith(KEY_PREFIX) }.forEach { edit.remove(it) }
        edit.apply()
        // Clearing the cache makes the next loadEntries read the now-empty prefs.
        entriesBySource.clear()
        // Notify all active observers so the UI clears immediately
        liveDataBySource.values.forEach { it.postValue(emptyList()) }
    }
}
