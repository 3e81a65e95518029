/*
 * Loads the sources response from the JSON cache manager, stores its endpoint values in the JWT
 * cache singleton, and publishes sources, demo flag, duration and update info as LiveData for the
 * UI. The loadingStarted flag keeps loadSources from running twice; it is cleared only by a
 * failure or by reset, so a successful load stays in effect until reset is called. reset clears
 * the JSON cache and reloads, and the device token helpers call the cache manager and then reload
 * or run a callback. selectSource needs sources to be set first, so loadSources calls it only
 * after publishing the list.
 */
package com.google.android.suffixed.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.suffixed.models.ChannelGroup
import com.google.android.suffixed.models.SourceItem
import com.google.android.suffixed.models.SourcesResponse
import com.google.android.suffixed.utils.JWTCacheManager
import com.google.android.suffixed.utils.MainJsonCacheManager
import com.google.android.suffixed.utils.Preferences
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import kotlinx.coroutines.launch
import unnamed.StringDecoder
import unnamed.VersionComparator

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The lazy delegates defer creating Preferences and the cache manager until first use;
     * getApplication is available because AndroidViewModel holds the application.
     */
    private val prefsLazy = lazy { Preferences(getApplication()) }
    private val prefs: Preferences by prefsLazy

    private val cacheManagerLazy = lazy {
        MainJsonCacheManager(getApplication())
    }
    private val cacheManager by cacheManagerLazy

    val sources = MutableLiveData<List<SourceItem>>()
    val selectedSource = MutableLiveData<SourceItem>()
    /**
     * query and locationUrl start from StringDecoder results; setQuery and setLocationUrl
     * overwrite them.
     */
    val query = MutableLiveData(StringDecoder.decode(-419050063848496))
    val loading = MutableLiveData(false)
    val sourcesLoading = MutableLiveData(false)
    val channelGroups = MutableLiveData<List<ChannelGroup>>(emptyList())
    val locationUrl = MutableLiveData(StringDecoder.decode(-419054358815792))
    val accountError = MutableLiveData<AccountError>()
    val demo = MutableLiveData(false)
    val duration = MutableLiveData(0L)
    val updateInfo = MutableLiveData<Pair<String, String>>()

    /**
     * Set true when loadSources starts and left true after success, so later loadSources calls
     * return at once until reset or an error clears it.
     */
    private var loadingStarted = false
    private var selectedIndex = 0

    // ─────────────────────────────────────────────
    // CARGA DE FUENTES
    // ─────────────────────────────────────────────
    fun loadSources() {
        if (loadingStarted) return
        loadingStarted = true

        // viewModelScope runs on the main dispatcher, so the LiveData .value writes below are made
        // on the main thread.
        viewModelScope.launch {
            sourcesLoading.value = true

            try {
                val json = cacheManager.getJson()
                val jsonObj = Gson().fromJson(json, SourcesResponse::class.java)

                val jwtManager = JWTCacheManager.getInstance(getApplication())
                with(jsonObj.result) {
                    // Each of the five fields goes through prefs.decryptMessage; if that throws,
                    // the raw string is stored instead, and a null field leaves the existing
                    // jwtManager value unchanged.
                    jwt_v1?.let {
                        jwtManager.primaryUrl =
                            try { prefs.decryptMessage(it) } catch (e: Exception) { it }
                    }
                    gen_v1?.let {
                        jwtManager.baseUrl =
                            try { prefs.decryptMessage(it) } catch (e: Exception) { it }
                    }
                    jwt_v2?.let {
                        jwtManager.secondaryUrl =
                            try { prefs.decryptMessage(it) } catch (e: Exception) { it }
                    }
                    gen_v2?.let {
                        jwtManager.secondaryBaseUrl =
                            try { prefs.decryptMessage(it) } catch (e: Exception) { it }
                    }
                    location_url?.let {
                        jwtManager.apiUrl =
                            try { prefs.decryptMessage(it) } catch (e: Exception) { it }
                    }

                    // Inside with(jsonObj.result) the bare name demo refers to the result's field,
                    // so the view model's LiveData has to be qualified.
                    this@MainViewModel.demo.value = demo
                    duration.value = fechaDuracion
                    sources.value = data
                    accountError.value = null

                    val currentName  = VersionComparator.getAppVersionName(getApplication())
                    val remoteName   = jsonObj.result.version
                    // updateInfo is set only when the remote version is newer, and holds the pair
                    // (version, urlapk).
                    if (VersionComparator.isNewerVersion(currentName, remoteName)) {
                        updateInfo.value = version to jsonObj.result.urlapk
                    }
                }
                // Runs after sources is published, so the list is non-null here; if data is empty,
                // getOrNull makes selectedSource null.
                selectSource(0)
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the flag lets a later loadSources call retry after a failure.
                loadingStarted = false
                // A PERMISSION_DENIED error is mapped by its message text, first match winning, to
                // DENIED_PRIMARY or DENIED_SECONDARY, otherwise GENERAL; every other exception
                // also gives GENERAL.
                if (e is FirebaseFunctionsException &&
                    e.code == FirebaseFunctionsException.Code.PERMISSION_DENIED) {
                    accountError.value = when {
                        e.message?.contains(StringDecoder.decode((-418285559669808))) == true -> AccountError.DENIED_PRIMARY
                        e.message?.contains(StringDecoder.decode((-418328509342768))) == true -> AccountError.DENIED_SECONDARY
                        else -> AccountError.GENERAL
                    }
                } else {
                    accountError.value = AccountError.GENERAL
                }
            } finally {
                // Runs on both success and failure, so the spinner flag is always cleared once a
                // launched load ends.
                sourcesLoading.value = false
            }
        }
    }
    // ─────────────────────────────────────────────
    // SELECCIÓN DE FUENTE ACTIVA
    // ─────────────────────────────────────────────
    fun selectSource(index: Int) {
        // Does nothing before sources has loaded; an out-of-range index is still stored, but
        // selectedSource is set to null.
        val list = sources.value ?: return
        selectedIndex = index
        selectedSource.value = list.getOrNull(index)
    }

    fun setLocationUrl(url: String) {
        locationUrl.value = url
    }

    // ─────────────────────────────────────────────
    // MUTADORES GENÉRICOS
    // ─────────────────────────────────────────────
    fun setQuery(q: String) {
        query.value = q
    }

    fun getSelectedIndex() = selectedIndex

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setChannelGroups(list: List<ChannelGroup>) {
        channelGroups.value = list
    }

    // ─────────────────────────────────────────────
    // RESET (Limpia caché y recarga)
    // ─────────────────────────────────────────────
    fun reset() {
        // runCatching ignores a failure in clearCache, so the reload below still happens.
        kotlin.runCatching { cacheManager.clearCache() }
        selectedIndex = 0
        // This has to be cleared before loadSources, or its guard would return straight away.
        loadingStarted = false
        loadSources()
    }

    // ─────────────────────────────────────────────
    // Device token helpers
    // ─────────────────────────────────────────────
    fun registerDeviceToken(profileIndex: Int, refresh: Boolean = true) {
        viewModelScope.launch {
            // Resetting after registration makes the reload use the updated state; pass refresh =
            // false to skip the reload.
            cacheManager.registerDeviceToken(profileIndex)
            if (refresh) reset()
        }
    }

    // onDone runs once the server has answered (or the call was skipped), so a sign-out can wait
    // for it before dropping the ID token.
    fun removeDeviceToken(profileIndex: Int, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            cacheManager.removeDeviceToken(profileIndex)
            onDone()
        }
    }

    // ─────────────────────────────────────────────
    // LIVE DATA PÚBLICO
    // ─────────────────────────────────────────────
}
