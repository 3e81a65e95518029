/*
 * Builds a media source for an HLS stream and plays it on the activity's shared ExoPlayer,
 * creating that player with custom track and buffer settings only when none exists. A new
 * Player.Listener replaces the previous one. It keeps the controls in step with playback and loops
 * the stream when it ends. On an error it either reloads the whole channel through
 * PlayerActivity.loadChannel or retries in place after a delay. The current channel, stream URL,
 * retry count, pending job and title view are updated afterwards, even when no player is
 * available.
 */
package com.google.android.suffixed.activities

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.suffixed.R
import com.google.android.suffixed.utils.PlayerLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ErrorLog
import unnamed.StringDecoder

internal fun loadYouTubeChannelBlock(
    activity: PlayerActivity,
    hlsUrl: String,
    ch: Map<String, Any?>,
    youtubeUrl: String,
    isErrorReload: Boolean
) {
    val mediaSource = PlayerActivity.createMediaSource(
        activity,
        hlsUrl,
        listOf(
            mapOf(
                StringDecoder.decode(-46727938892848L) to StringDecoder.decode(-46775183533104L),
                StringDecoder.decode(-47256219870256L) to StringDecoder.decode(-47286284641328L),
                StringDecoder.decode(-47389363856432L) to StringDecoder.decode(-47423723594800L)
            )
        ),
        null,
        false,
        StringDecoder.decode(-47531097777200L),
        StringDecoder.decode(-47565457515568L),
        StringDecoder.decode(-47599817253936L)
    )

    // Inicializa o player apenas se não existir
    if (PlayerActivity.getPlayer(activity) == null) {
        // If no track meets the constraints or device capabilities, the exceed flags make the
        // selector pick one anyway instead of none, and the preferred MIME type biases the video
        // choice.
        val trackSelector = DefaultTrackSelector(activity).apply {
            setParameters(
                buildUponParameters()
                    .setExceedVideoConstraintsIfNecessary(true)
                    .setExceedAudioConstraintsIfNecessary(true)
                    .setExceedRendererCapabilitiesIfNecessary(true)
                    .setPreferredVideoMimeType(StringDecoder.decode(-47707191436336L))
            )
        }

        // Keeps 5 to 30 seconds buffered, starts after 1 second and resumes after a rebuffer at 2
        // seconds; time thresholds take priority over the byte-size target.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(5000, 30000, 1000, 2000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        PlayerActivity.setPlayer(
            activity,
            ExoPlayer.Builder(activity)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build()
        )
        // Runs only when the player was just created; an existing player keeps its current view
        // binding.
        PlayerActivity.getPlayerView(activity).player = PlayerActivity.getPlayer(activity)
    }

    // Prepara o player com listener de estado
    PlayerActivity.getPlayer(activity)?.let { exoPlayer ->
        PlayerActivity.getPlayerListener(activity)?.let { exoPlayer.removeListener(it) }
        // The previous listener was removed just above, so handlers from an earlier load do not
        // also fire for this source.
        exoPlayer.setMediaSource(mediaSource)

        var attemptCount = 0

        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                PlayerActivity.updateControls(activity)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                PlayerActivity.updateControls(activity)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                val stateStr = when (playbackState) {
                    Player.STATE_IDLE -> StringDecoder.decode(-44082239038512L)
                    Player.STATE_BUFFERING -> StringDecoder.decode(-44103713874992L)
                    Player.STATE_READY -> StringDecoder.decode(-44146663547952L)
                    Player.STATE_ENDED -> StringDecoder.decode(-44172433351728L)
                    else -> "${StringDecoder.decode(-44198203155504L)}$playbackState)"
                }

                when (playbackState) {
                    // Reaching READY clears both retry counters; play() is called only when no
                    // retry is in progress and playWhenReady is off.
                    Player.STATE_READY -> {
                        attemptCount = 0
                        PlayerActivity.setRetryCount(activity, 0)
                        if (!PlayerActivity.isRetrying(activity)) {
                            if (!PlayerActivity.getPlayer(activity)!!.playWhenReady) {
                                PlayerActivity.getPlayer(activity)!!.play()
                            }
                        }
                        PlayerActivity.updateControls(activity)
                    }
                    // The player seeks to the default position and plays again, so the channel
                    // loops instead of stopping.
                    Player.STATE_ENDED -> {
                        PlayerActivity.getPlayer(activity)?.seekToDefaultPosition()
                        PlayerActivity.getPlayer(activity)?.play()
                    }
                    else -> {}
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                val channelName =
                    ch[StringDecoder.decode(-45856060531760L)] as? String ?: StringDecoder.decode(-45877535368240L)
                PlayerLogger.logErrorDetails(
                    activity,
                    channelName,
                    youtubeUrl,
                    StringDecoder.decode(-45911895106608L),
                    null,
                    false,
                    error.errorCode,
                    error.errorCodeName,
                    error.message,
                    error.cause?.javaClass?.simpleName,
                    error.cause?.message,
                    error.cause?.cause?.javaClass?.simpleName,
                    error.cause?.cause?.message
                )

                // Either a text match on the error or its cause, or one of three I/O error codes,
                // triggers a full channel reload instead of an in-place retry.
                val isIPTVRotationError =
                    error.toString().uppercase().contains(StringDecoder.decode(-46122348504112L)) ||
                            error.cause?.toString()?.contains(StringDecoder.decode(-46139528373296L)) == true
                val isNonRecoverableError =
                    error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
                            error.errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED ||
                            error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND

                // The retry count goes up and any pending job is cancelled before the reload. The
                // reload flag passed is true, which in this function keeps the count from being
                // reset. The return skips the delayed retry below.
                if (isIPTVRotationError || isNonRecoverableError) {
                    PlayerActivity.setRetryCount(activity, PlayerActivity.getRetryCount(activity) + 1)
                    PlayerActivity.getJob(activity)?.cancel()
                    PlayerActivity.loadChannel(activity, ch, youtubeUrl, true)
                    return
                }

                // Tenta retomar a reprodução após 2 segundos
                activity.lifecycleScope.launch {
                    // Other errors are retried after 2 seconds on whatever player exists then.
                    // This happens only while the activity is at least RESUMED, so a backgrounded
                    // activity does not restart playback.
                    delay(2000)
                    try {
                        val currentPlayer = PlayerActivity.getPlayer(activity)
                        if (currentPlayer != null &&
                            activity.lifecycle.currentState.isAtLeast(
                                androidx.lifecycle.Lifecycle.State.RESUMED
                            )
                        ) {
                            currentPlayer.seekToDefaultPosition()
                            currentPlayer.prepare()
                            currentPlayer.playWhenReady = true
                        }
                    } catch (e: Exception) {
                        // A failed retry is logged rather than rethrown, so the coroutine ends
                        // quietly.
                        ErrorLog.log(-43717166818352L, -43781591327792L, e)
                    }
                }
            }
        }

        // The listener is stored so the next load can remove it before adding its own.
        PlayerActivity.setPlayerListener(activity, listener)
        exoPlayer.addListener(listener)

        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        exoPlayer.seekToDefaultPosition()

        // The buffering flag is cleared right away, before any READY event arrives.
        PlayerActivity.setBuffering(activity, false)
        PlayerActivity.updateControls(activity)
    }

    // ✅ Atualiza estado do canal
    PlayerActivity.setCurrentChannel(activity, ch)
    PlayerActivity.setCurrentStreamUrl(activity, youtubeUrl)

    // A normal channel switch starts a fresh retry count, while an error reload keeps the count
    // raised in onPlayerError.
    if (!isErrorReload) {
        PlayerActivity.setRetryCount(activity, 0)
    }

    PlayerActivity.getJob(activity)?.cancel()
    PlayerActivity.clearChannelState(activity)

    // Falls back to a fixed title when the key is missing or its value is not a String.
    val title =
        (ch[StringDecoder.decode(-48016429081648L)] as? String) ?: StringDecoder.decode(-48037903918128L)

    // The nullable lookup skips layouts that have no exo_title view.
    activity.findViewById<TextView?>(R.id.exo_title)?.text = title
}
