package com.google.android.suffixed.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.suffixed.R
import com.google.android.suffixed.databinding.ActivityPlayerBinding
import com.google.android.suffixed.databinding.DialogAccountBlockedBinding
import com.google.android.suffixed.databinding.DialogLanguageSelectorBinding
import com.google.android.suffixed.databinding.DialogQualitySelectorBinding
import com.google.android.suffixed.databinding.DialogSpeedSelectorBinding
import com.google.android.suffixed.databinding.DialogVolumeSelectorBinding
import com.google.android.suffixed.databinding.ItemQualityOptionBinding
import com.google.android.suffixed.databinding.ItemTrackSectionBinding
import com.google.android.suffixed.databinding.LayoutPlayerControlsBinding
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.security.VpnDetector
import com.google.android.suffixed.security.VpnLockedDialog
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.PlayerLogDialog
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.utils.WatchEntry
import com.google.android.suffixed.utils.WatchHistory
import com.google.android.suffixed.utils.YouTubeHlsExtractor
import com.google.gson.Gson
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.ActivityFocusListener
import unnamed.ClickActionListener
import unnamed.DrmConfig
import unnamed.DrmKey
import unnamed.JsonStash
import unnamed.PlayerActionRunnable
import unnamed.PlayerActivityTask
import unnamed.PlayerControlsClickListener
import unnamed.StringDecoder
import unnamed.SystemProxyChecker
import unnamed.WatchProgressHelper

/**
 * Plays a channel (or a list of them, with zapping) on ExoPlayer. The stream URL, its headers and
 * DRM come from the intent; the list the screen showed comes through JsonStash. Playback starts only
 * after the account check passes; the still-watching prompt pauses it after its delay.
 */
class PlayerActivity : AppCompatActivity() {

    enum class AccountError { Blocked, Expired, PinRequired }

    /** One option of the quality or language list: a track of a group, or automatic when group is null. */
    data class TrackChoice(val trackType: Int, val group: TrackGroup?, val trackIndex: Int, val label: String)

    private lateinit var binding: ActivityPlayerBinding
    private lateinit var controls: LayoutPlayerControlsBinding
    var player: ExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    var loadJob: Job? = null
    var streamJob: Job? = null
    var stillWatchingDialog: Dialog? = null
    private var accountDialog: AlertDialog? = null
    private var logDialog: PlayerLogDialog? = null
    private var listener: Player.Listener? = null
    private var channelMap: Map<String, Any?>? = null
    private var youtubeUrl: String? = null
    private var bufferingNow = false
    private var retryingNow = false

    private var nameExtra: String? = null
    private var logoExtra: String? = null
    private var groupExtra: String? = null
    private var urlExtra: String? = null
    private var headersExtra: Map<String, String>? = null
    private var drm: DrmConfig? = null
    private var locationUrl: String? = null
    private var dns = false
    private var movie = false
    private var sourceName = ""
    private var startPositionMs = 0L
    private var channels: List<Channel> = emptyList()
    private var index = 0

    private var startedAt = 0L
    private var retries = 0
    private var reconnects = 0
    private var lastErrorLogAt = 0L
    private var zapBlockedNow = false
    private var zapping = false
    private var zapTiming = false
    private var zapStartedAt = 0L
    private var zapDeadlineAt = 0L
    private var lastZapButton = 0

    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val reconnectHandler = Handler(Looper.getMainLooper())
    private val stillWatchingHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = PlayerActivityTask(this, 1)
    private val reconnectRunnable = PlayerActivityTask(this, 2)
    private val hideControlsTask = PlayerActivityTask(this, 4)
    private val stillWatchingRunnable = StillWatchingRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controls = LayoutPlayerControlsBinding.bind(binding.playerView.findViewById<View>(R.id.topBar)!!.parent as View)
        readIntent()

        controls.exoBack.setOnClickListener { finish() }
        controls.exoPlayPause.setOnClickListener { togglePlayPause() }
        controls.btnZapPrev.setOnClickListener { zap(-1, R.id.btn_zap_prev) }
        controls.btnZapNext.setOnClickListener { zap(1, R.id.btn_zap_next) }
        controls.exoTrackSelectionView.setOnClickListener { showQualityDialog() }
        controls.btnAudioTrack.setOnClickListener { showLanguageDialog() }
        controls.exoPlaybackSpeed.setOnClickListener { showSpeedDialog() }
        controls.btnVolume.setOnClickListener { showVolumeDialog() }
        controls.btnShareLog.setOnClickListener { showLogPanel() }
        controls.btnExpand.setOnClickListener { toggleResizeMode() }
        controls.btnFavorite.setOnClickListener { toggleFavorite() }
        listOf(controls.btnZapPrev, controls.exoPlayPause, controls.btnZapNext, controls.exoTrackSelectionView)
            .forEachIndexed { i, v -> v.onFocusChangeListener = ActivityFocusListener(this, i) }
        binding.playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            updateUiState()
            // Shown controls hide again after a while without input.
            if (visibility == View.VISIBLE) binding.playerView.post(PlayerActionRunnable(hideControlsTask, binding.playerView, 1))
        })
        binding.playerView.post(PlayerActionRunnable(PlayerActivityTask(this, 0), binding.playerView, 0))

        lifecycleScope.launch {
            if (isPlaybackAllowed()) {
                playChannel(index)
                startStillWatchingTimer()
            }
        }
    }

    private fun readIntent() {
        nameExtra = intent.getStringExtra(StringDecoder.decode(-145890143822896L))
        urlExtra = intent.getStringExtra(StringDecoder.decode(-145915913626672L))
        val scheme = intent.getStringExtra(StringDecoder.decode(-145933093495856L))
        val license = intent.getStringExtra(StringDecoder.decode(-145980338136112L))
        val header = intent.getStringExtra(StringDecoder.decode(-146049057612848L))
        locationUrl = intent.getStringExtra(StringDecoder.decode(-146096302253104L))
        dns = intent.getBooleanExtra(StringDecoder.decode(-146152136827952L), false)
        index = intent.getIntExtra(StringDecoder.decode(-146169316697136L), 0)
        movie = WatchProgressHelper.toBoolean(intent.extras?.get(StringDecoder.decode(-146229446239280L)))
        sourceName = intent.getStringExtra(StringDecoder.decode(-146268100944944L)) ?: ""
        startPositionMs = intent.getLongExtra(StringDecoder.decode(-146298165716016L), 0L)
        drm = drmConfigOf(scheme, license, header)
        headersExtra = if (drm == null) parseHeaders(header) else emptyMap()

        // The list the screen showed; without one the intent's channel is the whole list.
        channels = JsonStash.takeJson()?.let { json ->
            runCatching { Gson().fromJson(json, Array<Channel>::class.java).toList() }.getOrNull()
        } ?: emptyList()
        val url = urlExtra
        if (channels.getOrNull(index)?.let { (it.uri ?: it.web) == url } != true && url != null) {
            channels = listOf(Channel(name = nameExtra ?: "", uri = url, drm_scheme = scheme,
                drm_license_url = license, drm_header = header, location_url = locationUrl, dns = dns))
            index = 0
        }
    }

    /** "Name: value" pairs separated by '|' or new lines. */
    private fun parseHeaders(spec: String?): Map<String, String> =
        spec.orEmpty().split('|', '\n').mapNotNull { part ->
            val i = part.indexOfFirst { it == ':' || it == '=' }
            if (i <= 0) null else part.substring(0, i).trim() to part.substring(i + 1).trim()
        }.toMap()

    /** ClearKey takes "kid:key" pairs in the header; other schemes send the header with license requests. */
    private fun drmConfigOf(scheme: String?, license: String?, header: String?): DrmConfig? {
        if (scheme.isNullOrBlank()) return null
        val clearKey = Util.getDrmUuid(scheme) == C.CLEARKEY_UUID
        val keys = if (clearKey) header.orEmpty().split(',', '|').mapNotNull { pair ->
            val parts = pair.trim().split(':')
            if (parts.size == 2) DrmKey(parts[0], parts[1]) else null
        } else null
        return DrmConfig(scheme, license.orEmpty(), keys, if (clearKey) null else parseHeaders(header))
    }

    // ---------------------------------------------------------------- playback

    fun playChannel(position: Int) {
        val ch = channels.getOrNull(position) ?: return
        index = position
        nameExtra = ch.name
        logoExtra = ch.icon
        groupExtra = ch.category
        controls.btnFavorite.setImageResource(if (FavoriteContentManager.getInstance(this).hasItem(ch.uri ?: ch.web ?: ch.name)) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_border)
        val url = ch.uri ?: ch.web ?: return
        if (ch.uri != urlExtra) {
            drm = drmConfigOf(ch.drm_scheme, ch.drm_license_url, ch.drm_header)
            headersExtra = if (drm == null) parseHeaders(ch.drm_header) else emptyMap()
            locationUrl = ch.location_url
            dns = ch.dns
            startPositionMs = 0L
        }
        urlExtra = url
        binding.playerErrorOverlay.visibility = View.GONE
        updateEpg()
        if (YouTubeHlsExtractor.scrapeStreamUrl(url)) {
            loadChannel(this, mapOf(StringDecoder.decode(-45856060531760L) to ch.name,
                StringDecoder.decode(-48016429081648L) to ch.name), url, false)
            return
        }
        startStream(headersExtra ?: emptyMap(), url)
    }

    fun startStream(headers: Map<String, String>, url: String) {
        urlExtra = url
        headersExtra = headers
        zapBlockedNow = true
        val exo = ensurePlayer()
        val source = createMediaSource(this, url, listOf(headers), drm, dns, nameExtra ?: "", logoExtra ?: "", groupExtra ?: "")
        exo.setMediaSource(source)
        exo.prepare()
        if (startPositionMs > 0) {
            exo.seekTo(startPositionMs)
            startPositionMs = 0L
        }
        exo.playWhenReady = true
        timeoutHandler.removeCallbacks(timeoutRunnable)
        timeoutHandler.postDelayed(timeoutRunnable, getTimeoutDelay())
        // Watch progress is saved while the stream runs.
        streamJob?.cancel()
        streamJob = lifecycleScope.launch {
            while (isActive) {
                delay(PROGRESS_INTERVAL_MS)
                saveProgress()
            }
        }
        updateUiState()
    }

    private fun ensurePlayer(): ExoPlayer {
        player?.let { return it }
        val selector = DefaultTrackSelector(this)
        trackSelector = selector
        val exo = ExoPlayer.Builder(this).setTrackSelector(selector).build()
        exo.addListener(PlayerStateListener(this, exo, this))
        exo.addAnalyticsListener(PlayerAnalyticsListener(this, this))
        player = exo
        binding.playerView.player = exo
        return exo
    }

    fun saveProgress() {
        val exo = player ?: return
        val url = urlExtra ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val ch = channels.getOrNull(index)
        WatchHistory.recordProgress(this, sourceName, WatchEntry(
            uri = url,
            name = nameExtra ?: "",
            icon = logoExtra ?: "",
            position = exo.currentPosition,
            duration = exo.duration.coerceAtLeast(0L),
            isMovie = movie,
            channelJson = ch?.let { Gson().toJson(it) }
        ))
    }

    private fun togglePlayPause() {
        val exo = player ?: return
        if (exo.isPlaying || exo.playWhenReady) exo.pause() else exo.play()
        updatePlaybackIndicator()
    }

    private fun zap(delta: Int, buttonId: Int) {
        val target = index + delta
        if (zapBlockedNow || System.currentTimeMillis() < zapDeadlineAt || target !in channels.indices) return
        saveProgress()
        zapping = true
        zapTiming = true
        zapStartedAt = System.currentTimeMillis()
        lastZapButton = buttonId
        playChannel(target)
    }

    fun finishZap() {
        zapping = false
        zapTiming = false
    }

    private fun toggleResizeMode() {
        binding.playerView.resizeMode =
            if (binding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    /** Adds or removes the playing channel in favourites, keyed as the channel lists key it: uri, then web, then name. */
    private fun toggleFavorite() {
        val ch = channels.getOrNull(index) ?: return
        val manager = FavoriteContentManager.getInstance(this)
        val key = ch.uri ?: ch.web ?: ch.name
        val isFav = !manager.hasItem(key)
        if (isFav) {
            manager.saveItem(FavoriteContentManager.FavoriteItem(name = ch.name, uri = key, icon = ch.icon,
                category = ch.category, description = ch.description, location_url = ch.location_url,
                drm_scheme = ch.drm_scheme, drm_license_url = ch.drm_license_url, drm_header = ch.drm_header,
                dns = ch.dns, channelJson = Gson().toJson(ch)))
        } else {
            manager.removeItem(key)
        }
        controls.btnFavorite.setImageResource(if (isFav) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_border)
    }

    fun updatePlaybackIndicator() {
        val playing = player?.let { it.isPlaying || it.playWhenReady } == true
        controls.exoPlayPause.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
    }

    fun updateUiState() {
        val many = channels.size > 1
        controls.btnZapPrev.visibility = if (many) View.VISIBLE else View.GONE
        controls.btnZapNext.visibility = if (many) View.VISIBLE else View.GONE
        controls.btnZapPrev.isEnabled = index > 0
        controls.btnZapNext.isEnabled = index < channels.lastIndex
        if (player?.playerError != null) binding.playerErrorOverlay.visibility = View.VISIBLE
        updatePlaybackIndicator()
    }

    fun updateEpg() {
        controls.exoTitle.text = nameExtra ?: ""
    }

    fun onPlaybackStarted() {
        binding.playerErrorOverlay.visibility = View.GONE
        timeoutHandler.removeCallbacks(timeoutRunnable)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onPlaybackStopped() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        saveProgress()
    }

    fun onPlaybackResumed() {
        stillWatchingDialog?.dismiss()
        stillWatchingDialog = null
        binding.playerErrorOverlay.visibility = View.GONE
        updateUiState()
    }

    fun showPlaybackError() {
        binding.playerErrorOverlay.visibility = View.VISIBLE
        showChannelLoadErrorToast(this)
    }

    fun handlePlaybackFailure() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
        streamJob?.cancel()
        streamJob = null
        player?.stop()
        updateUiState()
    }

    // ---------------------------------------------------------------- account and timers

    fun currentPreferences(): Preferences? = runCatching { Preferences(this) }.getOrNull()

    suspend fun checkAccess(profileIndex: Int): Boolean = PlayerActivityHelper.isProfileActive(this, profileIndex)

    suspend fun isPlaybackAllowed(): Boolean {
        // An active VPN or system proxy locks the player, as on the main screen.
        if (VpnDetector.detectVpn(this) || SystemProxyChecker.hasSystemProxy()) {
            VpnLockedDialog.show(this)
            return false
        }
        val denial = PlayerActivityHelper.accountDenial(this) ?: return true
        showAccountError(if (denial == PlayerActivityHelper.BLOCKED) AccountError.Blocked else AccountError.Expired)
        return false
    }

    fun showAccountError(error: AccountError) {
        player?.pause()
        timeoutHandler.removeCallbacks(timeoutRunnable)
        stillWatchingHandler.removeCallbacks(stillWatchingRunnable)
        streamJob?.cancel()
        streamJob = null
        accountDialog?.dismiss()
        val view = DialogAccountBlockedBinding.inflate(layoutInflater)
        view.tvErrorBadge.text = error.name
        view.tvAccountTitle.setText(R.string.title_cuenta)
        view.tvAccountMessage.text = getString(R.string.title_cuenta) + ": " + error.name.lowercase()
        view.root.setOnClickListener { handleAccountErrorClick(this, error, it) }
        accountDialog = AlertDialog.Builder(this)
            .setView(view.root)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { d, which -> handleAccountError(error, this, d, which) }
            .setNegativeButton(android.R.string.cancel) { d, which -> handleAccountError(error, this, d, which) }
            .show()
    }

    fun startStillWatchingTimer() {
        stillWatchingHandler.removeCallbacks(stillWatchingRunnable)
        stillWatchingHandler.postDelayed(stillWatchingRunnable, getStillWatchingDelay())
    }

    fun getTimeoutHandler(): Handler = timeoutHandler
    fun getTimeoutRunnable(): Runnable = timeoutRunnable
    fun getTimeoutDelay(): Long = TIMEOUT_MS
    fun getStillWatchingHandler(): Handler = stillWatchingHandler
    fun getStillWatchingDelay(): Long = STILL_WATCHING_MS
    fun getReconnectHandler(): Handler = reconnectHandler
    fun getReconnectRunnable(): Runnable = reconnectRunnable
    fun getLogTag(): String = TAG

    fun getStreamUrl(): String? = urlExtra
    fun getStreamHeaders(): Map<String, String>? = headersExtra
    fun getChannelName(): String = nameExtra ?: ""
    fun getChannelLogo(): String = logoExtra ?: ""
    fun getGroupName(): String? = groupExtra
    fun getChannelList(): List<Channel> = channels
    fun getCurrentIndex(): Int = index
    fun setCurrentIndex(value: Int) { index = value }
    fun getPlayerView(): PlayerView = binding.playerView
    fun getPlaybackStartTime(): Long = startedAt
    fun setPlaybackStartTime(value: Long) { startedAt = value }
    fun setRetryCount(value: Int) { retries = value }
    fun getReconnectAttempts(): Int = reconnects
    fun setReconnectAttempts(value: Int) { reconnects = value }
    fun setZapBlocked(value: Boolean) { zapBlockedNow = value }
    fun isZapInProgress(): Boolean = zapping
    fun isZapTimingActive(): Boolean = zapTiming
    fun getZapStartTime(): Long = zapStartedAt
    fun getZapTimingWindow(): Long = ZAP_TIMING_WINDOW_MS
    fun getLastZapButtonId(): Int = lastZapButton
    fun setZapDeadline(value: Long) { zapDeadlineAt = value }
    fun getZapDelay(): Long = ZAP_DELAY_MS

    // ---------------------------------------------------------------- dialogs

    private fun dialogOf(view: View): AlertDialog = AlertDialog.Builder(this).setView(view).create()

    private fun trackChoices(type: Int): List<TrackChoice> {
        val groups = player?.currentTracks?.groups ?: return emptyList()
        return groups.filter { it.type == type }.flatMap { g ->
            (0 until g.length).filter { g.isTrackSupported(it, true) }.map { i ->
                val f = g.getTrackFormat(i)
                val label = if (type == C.TRACK_TYPE_VIDEO) "${f.height}p" else (f.label ?: f.language ?: "${i + 1}")
                TrackChoice(type, g.mediaTrackGroup, i, label)
            }
        }
    }

    private fun selectedLabel(type: Int): String? {
        val g = player?.currentTracks?.groups?.firstOrNull { it.type == type && it.isSelected } ?: return null
        val f = (0 until g.length).firstOrNull { g.isTrackSelected(it) }?.let { g.getTrackFormat(it) } ?: return null
        return if (type == C.TRACK_TYPE_VIDEO) "${f.height}p" else (f.label ?: f.language)
    }

    private inner class TrackAdapter(
        private val rows: List<Any>,
        private val selected: String?,
        private val dialog: AlertDialog
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1
        override fun getItemCount() = rows.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == 0) ItemTrackSectionBinding.inflate(inflater, parent, false).root
            else ItemQualityOptionBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(root) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            if (row is String) {
                ItemTrackSectionBinding.bind(holder.itemView).label.text = row
                return
            }
            val choice = row as TrackChoice
            val item = ItemQualityOptionBinding.bind(holder.itemView)
            item.tvQualityLabel.text = choice.label
            item.tvResolutionInfo.text = choice.group?.getFormat(choice.trackIndex)?.let { f ->
                if (f.bitrate > 0) "${f.bitrate / 1000} kbps" else f.sampleMimeType
            } ?: ""
            val isSelected = if (choice.group == null) selected == null else choice.label == selected
            item.ivCheck.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener { onSettingsClick(this@PlayerActivity, trackSelector, choice, dialog, it) }
        }
    }

    fun showQualityDialog() {
        val view = DialogQualitySelectorBinding.inflate(layoutInflater)
        val dialog = dialogOf(view.root)
        val current = if (trackSelector?.parameters?.overrides?.isEmpty() != false) null else selectedLabel(C.TRACK_TYPE_VIDEO)
        val auto = getString(R.string.settings_quality_auto)
        view.currentQualityText.text = current ?: auto
        val rows = listOf<Any>(TrackChoice(C.TRACK_TYPE_VIDEO, null, -1, auto)) + trackChoices(C.TRACK_TYPE_VIDEO)
        view.qualityList.layoutManager = LinearLayoutManager(this)
        view.qualityList.adapter = TrackAdapter(rows, current, dialog)
        view.closeButton.setOnClickListener(ClickActionListener(dialog, this, 4))
        dialog.show()
    }

    fun showLanguageDialog() {
        val view = DialogLanguageSelectorBinding.inflate(layoutInflater)
        val dialog = dialogOf(view.root)
        val audio = trackChoices(C.TRACK_TYPE_AUDIO)
        val text = trackChoices(C.TRACK_TYPE_TEXT)
        val rows = mutableListOf<Any>()
        if (audio.isNotEmpty()) { rows.add(getString(R.string.audio_language)); rows.addAll(audio) }
        if (text.isNotEmpty()) { rows.add(getString(R.string.subtitles)); rows.addAll(text) }
        val current = selectedLabel(C.TRACK_TYPE_AUDIO)
        view.tvCurrentLanguage.text = current ?: ""
        view.tvNoLanguages.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        view.rvLanguages.layoutManager = LinearLayoutManager(this)
        view.rvLanguages.adapter = TrackAdapter(rows, current, dialog)
        view.btnCloseDialog.setOnClickListener(ClickActionListener(dialog, this, 4))
        dialog.show()
    }

    fun showSpeedDialog() {
        val view = DialogSpeedSelectorBinding.inflate(layoutInflater)
        val dialog = dialogOf(view.root)
        val speed = player?.playbackParameters?.speed ?: 1f
        view.currentSpeedText.text = "${speed}x"
        val checks = listOf(view.check05, view.check10, view.check15, view.check20)
        SPEEDS.forEachIndexed { i, s -> checks[i].visibility = if (s == speed) View.VISIBLE else View.INVISIBLE }
        listOf(view.optionSpeed05, view.optionSpeed10, view.optionSpeed15, view.optionSpeed20)
            .forEachIndexed { i, option -> option.setOnClickListener(ClickActionListener(dialog, this, i)) }
        view.closeButton.setOnClickListener(ClickActionListener(dialog, this, 4))
        dialog.show()
    }

    fun showVolumeDialog() {
        val view = DialogVolumeSelectorBinding.inflate(layoutInflater)
        val dialog = dialogOf(view.root)
        view.seekBarVolume.max = 100
        view.seekBarVolume.progress = ((player?.volume ?: 1f) * 100).toInt()
        showVolume(this, view.seekBarVolume, view.tvVolumePercent, view.ivVolumeIcon, view.tvMuteLabel, view.ivMuteIcon)
        view.seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                player?.volume = progress / 100f
                showVolume(this@PlayerActivity, seekBar, view.tvVolumePercent, view.ivVolumeIcon, view.tvMuteLabel, view.ivMuteIcon)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        view.btnVolumeMinus.setOnClickListener(PlayerControlsClickListener(view.seekBarVolume, this, VOLUME_STEP,
            view.tvVolumePercent, view.ivVolumeIcon, view.tvMuteLabel, view.ivMuteIcon))
        view.btnVolumePlus.setOnClickListener(PlayerControlsClickListener(view.seekBarVolume, VOLUME_STEP, this,
            view.tvVolumePercent, view.ivVolumeIcon, view.tvMuteLabel, view.ivMuteIcon))
        view.btnMuteToggle.setOnClickListener(PlayerControlsClickListener(this, VOLUME_STEP, view.seekBarVolume,
            view.tvVolumePercent, view.ivVolumeIcon, view.tvMuteLabel, view.ivMuteIcon))
        view.btnCloseDialog.setOnClickListener(ClickActionListener(dialog, this, 4))
        dialog.show()
    }

    fun showLogPanel() {
        val panel = logDialog ?: PlayerLogDialog(this).also { logDialog = it }
        panel.toggle()
    }

    /** Six-entry options menu of the remote's MENU key. */
    private fun showOptionsDialog() {
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val dialog = dialogOf(list)
        listOf(controls.exoTrackSelectionView, controls.btnAudioTrack, controls.exoPlaybackSpeed,
            controls.btnVolume, controls.btnShareLog, controls.exoBack).forEachIndexed { i, source ->
            list.addView(TextView(this).apply {
                text = source.contentDescription
                textSize = 18f
                setPadding(48, 32, 48, 32)
                isFocusable = true
                setOnClickListener(ClickActionListener(this@PlayerActivity, dialog, 5))
            })
        }
        dialog.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOptionsDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // ---------------------------------------------------------------- lifecycle

    override fun onStop() {
        super.onStop()
        saveProgress()
        player?.pause()
    }

    override fun onDestroy() {
        returnedFromPlayer = true
        timeoutHandler.removeCallbacksAndMessages(null)
        reconnectHandler.removeCallbacksAndMessages(null)
        stillWatchingHandler.removeCallbacksAndMessages(null)
        loadJob?.cancel()
        streamJob?.cancel()
        stillWatchingDialog?.dismiss()
        accountDialog?.dismiss()
        logDialog?.dismiss()
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "PlayerActivity"
        private const val TIMEOUT_MS = 30_000L
        private const val STILL_WATCHING_MS = 3 * 60 * 60 * 1000L
        private const val PROGRESS_INTERVAL_MS = 10_000L
        private const val ZAP_TIMING_WINDOW_MS = 10_000L
        private const val ZAP_DELAY_MS = 500L
        private const val CONTROLS_HIDE_MS = 4_000L
        private const val VOLUME_STEP = 10
        private val SPEEDS = listOf(0.5f, 1.0f, 1.5f, 2.0f)

        /** Set when the player closes, read and cleared by the TV home screen. */
        @JvmField
        var returnedFromPlayer = false

        // ------------------------------------------------ state for the parts

        fun getPlaybackStartTime(a: PlayerActivity): Long = a.startedAt
        fun getRetryCount(a: PlayerActivity): Int = a.retries
        fun setRetryCount(a: PlayerActivity, value: Int) { a.retries = value }
        fun getTokenUrl(a: PlayerActivity): String? = a.locationUrl
        fun getChannelId(a: PlayerActivity): String = a.urlExtra?.hashCode()?.toString() ?: a.index.toString()
        fun getDebugInfo(a: PlayerActivity): String =
            "${a.nameExtra}|${a.urlExtra}|state=${a.player?.playbackState}|retries=${a.retries}|dns=${a.dns}"
        fun getLastErrorLogTime(a: PlayerActivity): Long = a.lastErrorLogAt
        fun setLastErrorLogTime(a: PlayerActivity, value: Long) { a.lastErrorLogAt = value }
        fun getStreamUrl(a: PlayerActivity): String? = a.urlExtra
        fun getChannelName(a: PlayerActivity): String = a.getChannelName()
        fun getPlayer(a: PlayerActivity): ExoPlayer? = a.player
        fun setPlayer(a: PlayerActivity, value: ExoPlayer?) { a.player = value }
        fun getPlayerView(a: PlayerActivity): PlayerView = a.binding.playerView
        fun getPlayerListener(a: PlayerActivity): Player.Listener? = a.listener
        fun setPlayerListener(a: PlayerActivity, value: Player.Listener?) { a.listener = value }
        fun updateControls(a: PlayerActivity) { a.updateUiState() }
        fun isRetrying(a: PlayerActivity): Boolean = a.retryingNow
        fun getJob(a: PlayerActivity): Job? = a.loadJob
        fun setBuffering(a: PlayerActivity, value: Boolean) { a.bufferingNow = value }
        fun setCurrentChannel(a: PlayerActivity, ch: Map<String, Any?>) { a.channelMap = ch }
        fun setCurrentStreamUrl(a: PlayerActivity, url: String) { a.youtubeUrl = url }
        fun clearChannelState(a: PlayerActivity) {
            a.loadJob = null
            a.retryingNow = false
        }

        /** Builds the media source for a URL, its request headers and its DRM. */
        fun createMediaSource(
            activity: PlayerActivity,
            url: String,
            headers: List<Map<String, String>>,
            drm: DrmConfig?,
            useDns: Boolean,
            title: String,
            logo: String,
            group: String
        ): MediaSource {
            val allHeaders = headers.fold(mutableMapOf<String, String>()) { acc, m -> acc.putAll(m); acc }
            val http = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(allHeaders)
            allHeaders.entries.firstOrNull { it.key.equals("User-Agent", true) }?.let { http.setUserAgent(it.value) }
            val item = MediaItem.Builder().setUri(url)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setArtist(group).build())
            if (url.contains(".m3u8", true)) item.setMimeType(MimeTypes.APPLICATION_M3U8)
            val factory = DefaultMediaSourceFactory(http)
            if (drm != null) {
                val uuid = Util.getDrmUuid(drm.scheme)
                val keys = drm.keys
                if (uuid == C.CLEARKEY_UUID && !keys.isNullOrEmpty()) {
                    val json = "{\"keys\":[" + keys.joinToString(",") {
                        "{\"kty\":\"oct\",\"kid\":\"${it.kid}\",\"k\":\"${it.key}\"}"
                    } + "],\"type\":\"temporary\"}"
                    val manager = DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .build(LocalMediaDrmCallback(json.toByteArray()))
                    factory.setDrmSessionManagerProvider { manager }
                } else if (uuid != null) {
                    item.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(uuid)
                        .setLicenseUri(drm.licenseUrl)
                        .setLicenseRequestHeaders(drm.headers ?: emptyMap())
                        .build())
                }
            }
            return factory.createMediaSource(item.build())
        }

        /** Extracts the HLS URL of a YouTube link off the main thread and plays it. */
        fun loadChannel(activity: PlayerActivity, ch: Map<String, Any?>, youtubeUrl: String, isErrorReload: Boolean) {
            activity.loadJob?.cancel()
            activity.retryingNow = isErrorReload
            activity.loadJob = activity.lifecycleScope.launch {
                try {
                    val hls = YouTubeHlsExtractor(activity).getHlsUrl(youtubeUrl)
                    if (hls == null) {
                        showChannelLoadErrorToast(activity)
                    } else {
                        loadYouTubeChannelBlock(activity, hls, ch, youtubeUrl, isErrorReload)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    activity.showChannelLoadError(e)
                }
            }
        }

        // ------------------------------------------------ Java listeners

        @JvmStatic
        fun handleAccountError(error: AccountError, activity: PlayerActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                activity.lifecycleScope.launch { activity.resumeAfterAccountBlock(error) }
            } else {
                activity.finish()
            }
        }

        @JvmStatic
        fun handleAccountErrorClick(activity: PlayerActivity, error: AccountError, view: View) {
            activity.accountDialog?.dismiss()
            activity.lifecycleScope.launch { activity.resumeAfterAccountBlock(error) }
        }

        /** Applies a quality or language choice: automatic clears the override of its track type. */
        @JvmStatic
        fun onSettingsClick(activity: PlayerActivity, selector: DefaultTrackSelector?, choice: TrackChoice, dialog: AlertDialog, view: View) {
            val exo = activity.player
            val params = (exo?.trackSelectionParameters ?: selector?.parameters ?: return).buildUpon()
            if (choice.group == null) params.clearOverridesOfType(choice.trackType)
            else params.setOverrideForType(TrackSelectionOverride(choice.group, choice.trackIndex))
                .setTrackTypeDisabled(choice.trackType, false)
            if (exo != null) exo.trackSelectionParameters = params.build() else selector?.setParameters(params.build())
            dialog.dismiss()
        }

        @JvmStatic
        fun onExitButtonClick(dialog: Dialog, activity: PlayerActivity, view: View) {
            dialog.dismiss()
            activity.finish()
        }

        /** Focused controls grow a little and keep the controller on screen. */
        private fun onControlFocus(activity: PlayerActivity, view: View, hasFocus: Boolean) {
            val scale = if (hasFocus) 1.15f else 1f
            view.animate().scaleX(scale).scaleY(scale).setDuration(120).start()
            if (hasFocus) activity.binding.playerView.showController()
        }

        @JvmStatic
        fun onFirstControlFocusChange(activity: PlayerActivity, view: View, hasFocus: Boolean) = onControlFocus(activity, view, hasFocus)
        @JvmStatic
        fun onSecondControlFocusChange(activity: PlayerActivity, view: View, hasFocus: Boolean) = onControlFocus(activity, view, hasFocus)
        @JvmStatic
        fun onThirdControlFocusChange(activity: PlayerActivity, view: View, hasFocus: Boolean) = onControlFocus(activity, view, hasFocus)
        @JvmStatic
        fun onFourthControlFocusChange(activity: PlayerActivity, view: View, hasFocus: Boolean) = onControlFocus(activity, view, hasFocus)

        private fun setSpeed(dialog: AlertDialog, activity: PlayerActivity, speed: Float) {
            activity.player?.setPlaybackSpeed(speed)
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogOptionOneClick(dialog: AlertDialog, activity: PlayerActivity, view: View) = setSpeed(dialog, activity, SPEEDS[0])
        @JvmStatic
        fun onDialogOptionTwoClick(dialog: AlertDialog, activity: PlayerActivity, view: View) = setSpeed(dialog, activity, SPEEDS[1])
        @JvmStatic
        fun onDialogOptionThreeClick(dialog: AlertDialog, activity: PlayerActivity, view: View) = setSpeed(dialog, activity, SPEEDS[2])
        @JvmStatic
        fun onDialogOptionFourClick(dialog: AlertDialog, activity: PlayerActivity, view: View) = setSpeed(dialog, activity, SPEEDS[3])

        /** Close button of the selector dialogs. */
        @JvmStatic
        fun onDialogOptionFiveClick(dialog: AlertDialog, activity: PlayerActivity, view: View) {
            dialog.dismiss()
        }

        /** An entry of the options menu: closes it and runs the control it names. */
        @JvmStatic
        fun onDialogOptionSixClick(dialog: AlertDialog, activity: PlayerActivity, view: View) {
            dialog.dismiss()
            val row = (view.parent as? ViewGroup)?.indexOfChild(view) ?: return
            with(activity.controls) {
                listOf(exoTrackSelectionView, btnAudioTrack, exoPlaybackSpeed, btnVolume, btnShareLog, exoBack)
                    .getOrNull(row)?.performClick()
            }
        }

        /** Shows a volume level on the volume dialog. */
        private fun showVolume(activity: PlayerActivity, seekBar: SeekBar, percent: TextView, icon: ImageView, muteLabel: TextView, muteIcon: ImageView) {
            val level = seekBar.progress
            percent.text = "$level%"
            icon.setImageResource(if (level == 0) R.drawable.icon_volume_off else R.drawable.ic_volume_up)
            muteIcon.setImageResource(if (level == 0) R.drawable.icon_volume_off else R.drawable.icon_volume_mute)
            muteLabel.isSelected = level == 0
        }

        private fun setVolume(activity: PlayerActivity, seekBar: SeekBar, level: Int) {
            seekBar.progress = level.coerceIn(0, seekBar.max)
            activity.player?.volume = seekBar.progress / 100f
        }

        /** Volume minus. */
        @JvmStatic
        fun onSeekControlClick(seekBar: SeekBar, step: Int, activity: PlayerActivity, percent: TextView, icon: ImageView,
                               muteLabel: TextView, muteIcon: ImageView, view: View) {
            setVolume(activity, seekBar, seekBar.progress - step)
            showVolume(activity, seekBar, percent, icon, muteLabel, muteIcon)
        }

        /** Volume plus. */
        @JvmStatic
        fun onPlaybackControlClick(seekBar: SeekBar, step: Int, activity: PlayerActivity, percent: TextView, icon: ImageView,
                                   muteLabel: TextView, muteIcon: ImageView, view: View) {
            setVolume(activity, seekBar, seekBar.progress + step)
            showVolume(activity, seekBar, percent, icon, muteLabel, muteIcon)
        }

        /** Mute toggle: muting remembers nothing, unmuting goes back to full volume. */
        @JvmStatic
        fun onToggleControlClick(seekBar: SeekBar, step: Int, activity: PlayerActivity, percent: TextView, icon: ImageView,
                                 muteLabel: TextView, muteIcon: ImageView, view: View) {
            setVolume(activity, seekBar, if (seekBar.progress > 0) 0 else seekBar.max)
            showVolume(activity, seekBar, percent, icon, muteLabel, muteIcon)
        }

        /** Runs a task now when its view is attached, else once it is laid out. */
        @JvmStatic
        fun runViewTask(action: Runnable, view: View) {
            if (view.isAttachedToWindow) action.run() else view.post(action)
        }

        /** Runs a task once the controls have been left alone for a while. */
        @JvmStatic
        fun postViewTask(action: Runnable, view: View) {
            view.removeCallbacks(action)
            view.postDelayed(action, CONTROLS_HIDE_MS)
        }

        /** Full screen: hides the system bars. */
        @JvmStatic
        @SuppressLint("InlinedApi")
        fun runQueuedTask(activity: PlayerActivity) {
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        /** Load timeout: a stream that is not ready yet counts as failed and zapping is released. */
        @JvmStatic
        fun runDelayedTask(activity: PlayerActivity) {
            activity.zapBlockedNow = false
            if (activity.player?.playbackState == Player.STATE_READY) return
            activity.showPlaybackError()
            activity.handlePlaybackFailure()
        }

        /** Reconnect: starts the current stream again. */
        @JvmStatic
        fun runPendingTask(activity: PlayerActivity) {
            val url = activity.urlExtra
            val headers = activity.headersExtra
            if (url != null && headers != null) activity.startStream(headers, url) else activity.player?.prepare()
        }

        /** Saves the watch progress. */
        @JvmStatic
        fun runScheduledTask(activity: PlayerActivity) {
            activity.saveProgress()
        }

        /** Hides the controls. */
        @JvmStatic
        fun runPostedTask(activity: PlayerActivity) {
            activity.binding.playerView.hideController()
        }

        /** Default hostname check for the player's HTTPS requests. */
        @JvmStatic
        fun verifyHostname(hostname: String, session: SSLSession): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
