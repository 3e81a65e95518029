/*
 * Keeps favourite items as Gson JSON strings in encrypted shared preferences, one entry per item,
 * under a key made of a fixed prefix plus hashKey of the item's uri (or its name when uri is
 * null). Callers get the one shared instance from getInstance. The preferences object is built
 * lazily under a lock and cached in a volatile field. If building or reading it fails, the backing
 * storage is deleted and built again. Construction runs migrateLegacyEntries, which rewrites older
 * entries while the stored schema version is below SCHEMA_VERSION.
 */
package com.google.android.suffixed.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import java.io.File
import java.security.MessageDigest
import unnamed.ChannelCategoryFilter
import unnamed.LogUtils
import unnamed.StringDecoder

class FavoriteContentManager private constructor(private val appContext: Context) {

    /**
     * One favourite, stored whole as a single JSON value; the snake_case property names are the
     * JSON keys Gson writes and reads.
     */
    data class FavoriteItem(
        val name: String,
        val uri: String? = null,
        val icon: String? = null,
        val category: String? = null,
        val description: String? = null,
        val location_url: String? = null,
        val drm_scheme: String? = null,
        val drm_license_url: String? = null,
        val drm_header: String? = null,
        val headers: String? = null,
        val dns: Boolean = false,
        val addedAt: Long = System.currentTimeMillis(),
        val isSeries: Boolean = false,
        val channelJson: String? = null
    ) {
        // The names the favourites screens read.
        val iconText get() = icon
        val categoryText get() = category
        val descriptionText get() = description
        val locationUrlText get() = location_url
        val drmSchemeText get() = drm_scheme
        val drmLicenseUrlText get() = drm_license_url
        val drmHeaderText get() = drm_header
        /**
         * Both drmHeader and drmHeaderText return drm_header; these getters have no backing
         * fields, so Gson neither writes nor reads them.
         */
        val drmHeader get() = drm_header
        val isDnsText get() = dns
        val isSeriesText get() = isSeries
    }

    /**
     * Null means the store is not built yet or was just cleared; volatile lets the unlocked fast
     * path in preferences see a store another thread published.
     */
    @Volatile private var cachedPreferences: SharedPreferences? = null

    private val gsonLazy = lazy { Gson() }
    private val gson get() = gsonLazy.value

    // Drops the cached preferences and deletes the backing storage so it can be recreated.
    private fun clearStorage() {
        // The cache is cleared before deleting so the next read of preferences rebuilds the store
        // instead of using the deleted one.
        cachedPreferences = null
        try {
            // deleteSharedPreferences exists from API 24. On older devices, or if that call
            // throws, a named file under dataDir is deleted instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                appContext.deleteSharedPreferences(StringDecoder.decode(-294955573765168L))
                return
            }
        } catch (_: Exception) {
        }
        try {
            File(appContext.applicationInfo.dataDir, StringDecoder.decode(-294998523438128L)).delete()
        } catch (_: Exception) {
        }
    }

    /**
     * A failed read is logged, the storage is wiped under the lock, and the read is retried once;
     * a second failure yields an empty map, so callers see no favourites instead of an exception.
     */
    private val allEntries: Map<String, *>
        get() = try {
            preferences.all
        } catch (e: Exception) {
            LogUtils.logError(-295492444677168L, -295591228924976L, e)
            synchronized(this) { clearStorage() }
            try { preferences.all } catch (_: Exception) { emptyMap<String, Any>() }
        }

    private fun createMasterKey(): MasterKey =
        MasterKey.Builder(appContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

    /**
     * AES256_SIV encrypts keys deterministically, so the same plain key always maps to the same
     * stored key, which contains and remove depend on.
     */
    private fun createPreferences(): SharedPreferences =
        EncryptedSharedPreferences.create(
            appContext,
            StringDecoder.decode(-294169594750000L),
            createMasterKey(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    private val preferences: SharedPreferences
        get() {
            val cached = cachedPreferences
            if (cached != null) return cached
            synchronized(this) {
                // Checked again inside the lock so two threads that both saw null build only one
                // store.
                var prefs = cachedPreferences
                if (prefs == null) {
                    prefs = try {
                        createPreferences()
                    } catch (e: Exception) {
                        // A failed create deletes the storage and retries once; if the retry also
                        // fails, its exception reaches the caller.
                        clearStorage()
                        try {
                            createPreferences()
                        } catch (e2: Exception) {
                            throw e2
                        }
                    }
                    cachedPreferences = prefs
                }
                return prefs!!
            }
        }

    fun saveItem(item: FavoriteItem) {
        // Items in a blocked group or category are dropped silently and nothing is written.
        if (ChannelCategoryFilter.isBlockedGroup(item.name) || ChannelCategoryFilter.isBlockedCategory(item.category)) {
            return
        }

        // For example, an item with a null uri and the name "News" is keyed by hashKey("News");
        // saving another item with the same identity overwrites it.
        val identityValue = item.uri ?: item.name
        val key = hashKey(identityValue)

        try {
            preferences.edit()
                .putString(KEY_PREFIX + key, gson.toJson(item))
                .apply()
        } catch (e: Exception) {
            LogUtils.logError(-297983525708848L, -298082309956656L, e)
        }
    }

    /**
     * Only prefixed keys are read; values that are not strings or don't parse are skipped, and the
     * order follows the map, not addedAt.
     */
    fun getFavorites(): List<FavoriteItem> = allEntries.entries
        .filter { it.key.startsWith(KEY_PREFIX) }
        .mapNotNull { entry ->
            try {
                gson.fromJson(entry.value as String, FavoriteItem::class.java)
            } catch (_: Exception) {
                null
            }
        }

    fun migrateLegacyEntries() {
        try {
            // A missing or unreadable version counts as 0, so the first run on a store migrates.
            val currentVersion = try {
                preferences.getInt(StringDecoder.decode(-296166754542640L), 0)
            } catch (e: Exception) {
                0
            }

            // At SCHEMA_VERSION 3 or above, entries are left untouched.
            if (currentVersion >= SCHEMA_VERSION) return

            val entries = allEntries.entries.filter { it.key.startsWith(StringDecoder.decode(-296231179052080L)) }
            val migratedItems = entries.mapNotNull { entry ->
                try {
                    val item = gson.fromJson(entry.value as String, FavoriteItem::class.java)
                    // An addedAt of zero or less is replaced with the current time.
                    if (item.addedAt <= 0) item.copy(addedAt = System.currentTimeMillis()) else item
                } catch (_: Exception) {
                    // Older entries may not match the current model; rebuild them field by field.
                    try {
                        val map = gson.fromJson(entry.value as String, Map::class.java) as? Map<String, Any>
                        if (map != null) {
                            // A map without a string name can't become a FavoriteItem, so that
                            // entry is dropped.
                            val name = map[StringDecoder.decode(-296939848655920L)] as? String ?: return@mapNotNull null
                            FavoriteItem(
                                name = name,
                                uri = map[StringDecoder.decode(-296961323492400L)] as? String,
                                icon = map[StringDecoder.decode(-296978503361584L)] as? String,
                                category = map[StringDecoder.decode(-297051517805616L)] as? String,
                                description = map[StringDecoder.decode(-296999978198064L)] as? String,
                                location_url = map[StringDecoder.decode(-297090172511280L)] as? String,
                                drm_scheme = map[StringDecoder.decode(-297146007086128L)] as? String,
                                drm_license_url = map[StringDecoder.decode(-297193251726384L)] as? String,
                                drm_header = map[StringDecoder.decode(-297261971203120L)] as? String,
                                headers = map[StringDecoder.decode(-297309215843376L)] as? String,
                                dns = (map[StringDecoder.decode(-297343575581744L)] as? Boolean) ?: false,
                                addedAt = (map[StringDecoder.decode(-297360755450928L)] as? Number)?.toLong() ?: System.currentTimeMillis()
                            )
                        } else null
                    } catch (_: Exception) {
                        null
                    }
                }
            }

            val editor = preferences.edit()
            migratedItems.forEach { item ->
                val startValue = item.uri ?: item.name
                val hash = hashKey(startValue)
                editor.putString(StringDecoder.decode(-297395115189296L) + hash, gson.toJson(item))
            }
            // The version goes into the same editor as the items, so both are applied together.
            editor.putInt(StringDecoder.decode(-297416590025776L), SCHEMA_VERSION)
            editor.apply()
        } catch (e: Exception) {
            // Any failure here is logged, and the version isn't written, so migration runs again
            // the next time an instance is constructed.
            LogUtils.logError(-297481014535216L, -297579798783024L, e)
        }
    }

    /**
     * This block sits below cachedPreferences and gsonLazy, so both are initialised before
     * migration uses them; moving it above them would break that.
     */
    init {
        migrateLegacyEntries()
    }

    /**
     * The given string is hashed directly, so this finds items saved with that uri, or with a null
     * uri and that name; on error it returns false.
     */
    fun hasItem(uri: String): Boolean {
        val key = hashKey(uri)
        return try {
            preferences.contains(KEY_PREFIX + key)
        } catch (e: Exception) {
            LogUtils.logError(-298443087209520L, -298541871457328L, e)
            false
        }
    }

    fun removeItem(uri: String) {
        val key = hashKey(uri)
        try {
            preferences.edit()
                .remove(KEY_PREFIX + key)
                .apply()
        } catch (e: Exception) {
            LogUtils.logError(-298206864008240L, -298305648256048L, e)
        }
    }

    /**
     * The name is used as both name and uri, so the entry is keyed by hashKey(name).
     */
    fun addFavorite(name: String) {
        saveItem(FavoriteItem(name, name))
    }

    /**
     * Only prefixed keys are removed, so the schema version stays and migration isn't repeated; if
     * that fails, the whole storage is deleted.
     */
    fun clearFavorites() {
        try {
            val editor = preferences.edit()
            allEntries.keys
                .filter { it.startsWith(KEY_PREFIX) }
                .forEach { editor.remove(it) }
            editor.apply()
        } catch (e: Exception) {
            LogUtils.logError(-298644950672432L, -298743734920240L, e)
            synchronized(this) { clearStorage() }
        }
    }

    companion object {
        @Volatile
        private var instance: FavoriteContentManager? = null

        private val FILTER_BOUNCE_SUFFIX = StringDecoder.decode(-299125987009584L)
        private val FILTER_CDN_SUFFIX = StringDecoder.decode(-299224771257392L)
        private val FILTER_CDN_MAX = StringDecoder.decode(-299267720930352L)
        private val FILTER_MAX_MAX = StringDecoder.decode(-299332145439792L)

        private const val SCHEMA_VERSION = 3

        // One key prefix for saving, listing, looking up, removing and clearing favourites.
        private val KEY_PREFIX = StringDecoder.decode(-297962050872368L)

        /**
         * Double-checked under the companion lock. Only the first caller's context is used, and
         * its application context is kept, so no Activity is held.
         */
        fun getInstance(context: Context): FavoriteContentManager =
            instance ?: synchronized(this) {
                instance ?: FavoriteContentManager(context.applicationContext).also { instance = it }
            }

        /**
         * The same input always gives the same key, which is what lets save, lookup and remove
         * find one entry.
         */
        private fun hashKey(uri: String): String = uri.sha256Hex()

        private fun String.sha256Hex(): String {
            val digest = MessageDigest.getInstance(StringDecoder.decode(-293005658612784L))
            val hashBytes = digest.digest(toByteArray())
            // Each digest byte is formatted with a decoded pattern and the parts are joined with a
            // decoded separator.
            return hashBytes.joinToString(StringDecoder.decode(-293130212664368L)) { b ->
                StringDecoder.decode(-292782320313392L).format(b)
            }
        }
    }
}
