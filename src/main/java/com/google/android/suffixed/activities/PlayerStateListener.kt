/*
 * Turns the playback events of one ExoPlayer into calls back into PlayerActivity: UI refreshes,
 * logging, moving through the channel list, scheduling reconnects and closing the screen.
 * onIsPlayingChanged records when playback starts and resets the retry counter, and when playback
 * stops it sorts out why. onPlaybackStateChanged moves to the next channel at the end of a stream,
 * unblocks zapping and clears reconnect state on READY, and finishes zap timing. onPlayerError
 * chooses between closing the activity, a delayed retry and the activity's own failure handling.
 * All shared state (retry and reconnect counters, playback start time, zap flags) lives in the
 * activity, so the callbacks coordinate only through its getters and setters.
 */
package com.google.android.suffixed.activities

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.suffixed.R
import com.google.android.suffixed.security.ProxyActiveException
import com.google.android.suffixed.security.VpnActiveException
import com.google.android.suffixed.utils.ErrorLog
import com.google.android.suffixed.utils.LogBuffer
import com.google.android.suffixed.utils.PlayerLogger
import unnamed.StringDecoder

/**
 * Both activity and host are PlayerActivity values; activity serves every state, UI and channel
 * call, while host is only passed as the context argument to PlayerLogger and ErrorLog.
 */
class PlayerStateListener(
    private val activity: PlayerActivity,
    private val player: ExoPlayer,
    private val host: PlayerActivity
) : Player.Listener {

    /**
     * ExoPlayer reports isPlaying as true only when the state is READY, playWhenReady is set and
     * nothing suppresses playback, so this fires on pauses, buffering, end of stream and errors as
     * well as on real starts.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Update UI
        activity.updatePlaybackIndicator()
        // The UI is refreshed before branching, so both starting and stopping update the indicator
        // and the overall UI state.
        activity.updateUiState()

        if (isPlaying) {
            // Video is actually playing
            activity.onPlaybackStarted()

            // Record when playback actually started
            if (activity.getPlaybackStartTime() == 0L) {
                // The timestamp is only written while it is still 0, so a later pause and resume
                // keeps the first start time until something sets it back to 0.
                activity.setPlaybackStartTime(System.currentTimeMillis())
            }

            // Playback started successfully - reset retry counter
            activity.setRetryCount(0)
            // The info log names the channel, logo and group; a null group is replaced by a fixed
            // fallback string rather than printing "null".
            LogBuffer.log('I', StringDecoder.decode(-29904551994416L) + activity.getChannelName() +
                StringDecoder.decode(-29981861405744L) + activity.getChannelLogo() +
                StringDecoder.decode(-29994746307632L) +
                (activity.getGroupName() ?: StringDecoder.decode(-30024811078704L)) + ")")

            StringDecoder.decode(-30059170817072L)
            StringDecoder.decode(-30123595326512L)
            activity.getChannelName()
            StringDecoder.decode(-30226674541616L)
            activity.getChannelLogo()
            StringDecoder.decode(-30265329247280L)
            if (activity.getGroupName() == null) {
                StringDecoder.decode(-30299688985648L)
            }
        } else {
            // Every transition to not-playing reaches here, whatever the cause, so
            // onPlaybackStopped runs for user pauses, buffering, end of stream and errors alike.
            activity.onPlaybackStopped()

            // The state is read from the player at callback time, not passed in, so it reflects
            // whatever the player holds when isPlaying turns false.
            val playbackState = player.playbackState
            // Only the four known states get fixed labels; any other value is shown with its raw
            // integer followed by ")".
            val stateStr = when (playbackState) {
                Player.STATE_IDLE -> StringDecoder.decode(-30334048724016L)
                Player.STATE_BUFFERING -> StringDecoder.decode(-30355523560496L)
                Player.STATE_READY -> StringDecoder.decode(-30398473233456L)
                Player.STATE_ENDED -> StringDecoder.decode(-30424243037232L)
                else -> StringDecoder.decode(-30450012841008L) + playbackState + ")"
            }

            // Only NONE and transient audio-focus loss get their own labels; any other suppression
            // reason is shown by its raw integer.
            val suppressionStr = when (player.playbackSuppressionReason) {
                Player.PLAYBACK_SUPPRESSION_REASON_NONE -> StringDecoder.decode(-30505847415856L)
                Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> StringDecoder.decode(-30527322252336L)
                else -> StringDecoder.decode(-30724890747952L) + player.playbackSuppressionReason + ")"
            }

            // If we have a player error, include its code name for clarity
            val playerError = player.playerError
            // The branches are checked in order, so an error wins over everything, then a paused
            // READY state, then BUFFERING, ENDED and IDLE, then suppression. For example, READY
            // with playWhenReady true and audio-focus suppression reaches the suppression branch.
            // The final branch reports playWhenReady and the state label.
            val reason = if (playerError != null) {
                // There's an actual error - log it
                StringDecoder.decode(-30754955519024L) + player.playerError?.errorCodeName
            } else if (!player.playWhenReady && playbackState == Player.STATE_READY) {
                // Player is ready but not playing - likely user-paused
                StringDecoder.decode(-30845149832240L)
            } else if (playbackState == Player.STATE_BUFFERING) {
                StringDecoder.decode(-31072783098928L)
            } else if (playbackState == Player.STATE_ENDED) {
                StringDecoder.decode(-31321891202096L)
            } else if (playbackState == Player.STATE_IDLE) {
                StringDecoder.decode(-31407790548016L)
            } else if (player.playbackSuppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                StringDecoder.decode(-31674078520368L) + suppressionStr
            } else {
                StringDecoder.decode(-31759977866288L) + player.playWhenReady +
                    StringDecoder.decode(-31880236950576L) + stateStr + ")"
            }

            // The reason is logged as a warning on every stop, with or without a player error; the
            // ErrorLog event below is written only when there is none.
            LogBuffer.log('W', StringDecoder.decode(-31923186623536L) + reason)
            StringDecoder.decode(-31966136296496L)
            StringDecoder.decode(-32030560805936L)
            StringDecoder.decode(-32210949432368L)
            StringDecoder.decode(-32275373941808L)
            StringDecoder.decode(-32391338058800L)
            StringDecoder.decode(-32455762568240L)
            StringDecoder.decode(-32533071979568L)
            StringDecoder.decode(-32597496489008L)
            StringDecoder.decode(-32674805900336L)
            StringDecoder.decode(-32739230409776L)
            player.playWhenReady
            StringDecoder.decode(-32816539821104L)
            StringDecoder.decode(-32880964330544L)
            StringDecoder.decode(-32958273741872L)
            StringDecoder.decode(-33022698251312L)
            activity.getChannelName()
            StringDecoder.decode(-33100007662640L)
            StringDecoder.decode(-33164432172080L)
            activity.getStreamUrl()
            StringDecoder.decode(-33241741583408L)
            StringDecoder.decode(-33306166092848L)
            activity.getChannelLogo()
            StringDecoder.decode(-33383475504176L)
            StringDecoder.decode(-33447900013616L)
            if (activity.getGroupName() == null) {
                StringDecoder.decode(-33525209424944L)
            }
            StringDecoder.decode(-33559569163312L)
            StringDecoder.decode(-33623993672752L)
            activity.isZapInProgress()

            player.playerError?.let {
                StringDecoder.decode(-33701303084080L)
                StringDecoder.decode(-33765727593520L)
                StringDecoder.decode(-33954706154544L)
                StringDecoder.decode(-34019130663984L)
                StringDecoder.decode(-34100735042608L)
                it.errorCodeName
                StringDecoder.decode(-34113619944496L)
                StringDecoder.decode(-34178044453936L)
                it.message
                it.cause?.let { cause ->
                    StringDecoder.decode(-34259648832560L)
                    StringDecoder.decode(-34324073342000L)
                    StringDecoder.decode(-34405677720624L)
                    cause.message

                    // Message checks come before class-name checks, so a cause matching both gets
                    // the message-based result; a null cause.message makes each message check
                    // false through the == true comparison. One class-name branch embeds the group
                    // name, with a fallback when it is null.
                    val suggestedFix = when {
                        cause.message?.contains(StringDecoder.decode(-34418562622512L)) == true ->
                            StringDecoder.decode(-34435742491696L)
                        cause.message?.contains(StringDecoder.decode(-34702030464048L)) == true ->
                            StringDecoder.decode(-34719210333232L)
                        cause.message?.contains(StringDecoder.decode(-34938253665328L)) == true ->
                            StringDecoder.decode(-34955433534512L)
                        cause.javaClass.simpleName.contains(StringDecoder.decode(-35341980591152L)) ||
                            cause.javaClass.simpleName.contains(StringDecoder.decode(-35475124577328L)) ->
                            StringDecoder.decode(-35513779282992L) +
                                (activity.getGroupName() ?: StringDecoder.decode(-35565318890544L)) +
                                StringDecoder.decode(-35573908825136L)
                        cause.javaClass.simpleName.contains(StringDecoder.decode(-35926096143408L)) ||
                            cause.javaClass.simpleName.contains(StringDecoder.decode(-36059240129584L)) ->
                            StringDecoder.decode(-36102189802544L)
                        cause.javaClass.simpleName.contains(StringDecoder.decode(-36488736859184L)) ||
                            cause.javaClass.simpleName.contains(StringDecoder.decode(-36656240583728L)) ->
                            StringDecoder.decode(-36716370125872L)
                        else -> null
                    }
                    if (suggestedFix != null) {
                        StringDecoder.decode(-36939708425264L)
                        StringDecoder.decode(-37004132934704L)
                    }
                    cause.cause?.let { cause2 ->
                        StringDecoder.decode(-37085737313328L)
                        StringDecoder.decode(-37150161822768L)
                        StringDecoder.decode(-37231766201392L)
                        cause2.message
                    }
                }
                StringDecoder.decode(-37244651103280L)
                StringDecoder.decode(-37309075612720L)
            }
            StringDecoder.decode(-37493759206448L)
            StringDecoder.decode(-37558183715888L)

            // Log playback interruption with reason (only when there is no player error)
            if (player.playerError == null) {
                // This follows the same order as reason, except that the suppression test is
                // inverted: READY with playWhenReady true and no suppression gives the message
                // that includes stateStr, and any active suppression gives a fixed text.
                val errorReason = if (!player.playWhenReady && playbackState == Player.STATE_READY) {
                    StringDecoder.decode(-37738572342320L)
                } else if (playbackState == Player.STATE_BUFFERING) {
                    StringDecoder.decode(-37871716328496L)
                } else if (playbackState == Player.STATE_ENDED) {
                    StringDecoder.decode(-38086464693296L)
                } else if (playbackState == Player.STATE_IDLE) {
                    StringDecoder.decode(-38206723777584L)
                } else if (player.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                    StringDecoder.decode(-38533141292080L) + stateStr + ")"
                } else {
                    StringDecoder.decode(-38361342600240L)
                }

                // Because this sits inside the playerError == null check, error stops are recorded
                // by onPlayerError instead, so each stop is written to ErrorLog at most once.
                ErrorLog.logEvent(
                    context = host,
                    channel = activity.getChannelName(),
                    message = errorReason,
                    logoName = activity.getChannelLogo(),
                    groupName = activity.getGroupName()
                )
            }
        }
    }

    /**
     * Called for every state transition; the ENDED, READY and zap-timing blocks below run in that
     * order within one call.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> StringDecoder.decode(-28452853048368L)
            Player.STATE_BUFFERING -> StringDecoder.decode(-28474327884848L)
            Player.STATE_READY -> StringDecoder.decode(-28517277557808L)
            Player.STATE_ENDED -> StringDecoder.decode(-28543047361584L)
            else -> StringDecoder.decode(-28568817165360L) + playbackState + ")"
        }
        StringDecoder.decode(-28624651740208L)
        StringDecoder.decode(-28689076249648L)
        StringDecoder.decode(-28800745399344L)
        activity.getChannelName()
        StringDecoder.decode(-28843695072304L)
        activity.getStreamUrl()
        StringDecoder.decode(-28878054810672L)
        if (activity.getGroupName() == null) {
            StringDecoder.decode(-28912414549040L)
        }

        if (playbackState == Player.STATE_BUFFERING) {
            StringDecoder.decode(-28946774287408L)
            StringDecoder.decode(-29011198796848L)
            player.currentPosition
            StringDecoder.decode(-29114278011952L)
            player.bufferedPercentage
            StringDecoder.decode(-29191587423280L)
            activity.getStreamUrl()
        }
        if (playbackState == Player.STATE_IDLE) {
            StringDecoder.decode(-29230242128944L)
            StringDecoder.decode(-29294666638384L)
            activity.getChannelName()
            StringDecoder.decode(-29509415003184L)
            activity.getStreamUrl()
            StringDecoder.decode(-29543774741552L)
            if (activity.getGroupName() == null) {
                StringDecoder.decode(-29578134479920L)
            }
        }
        when (playbackState) {
            // With five channels, index 3 advances to 4 and plays it, while index 4 does nothing
            // and the player stays ended. For an empty list lastIndex is -1, so no index advances.
            Player.STATE_ENDED -> {
                // When stream ends on last item, just stay on it (no looping)
                if (activity.getCurrentIndex() < activity.getChannelList().lastIndex) {
                    // Not last item - advance to next
                    activity.setCurrentIndex(activity.getCurrentIndex() + 1)
                    activity.playChannel(activity.getCurrentIndex())
                }
            }
        }

        when (playbackState) {
            Player.STATE_READY -> {
                activity.setZapBlocked(false)  // Allow zaps after stream ready
                activity.updatePlaybackIndicator()  // Update playback indicator
                activity.updateEpg()  // Update EPG
                // Auto-recovery: Reset reconnection counter when playback successfully resumes
                if (activity.getReconnectAttempts() > 0) {
                    // Recovery is logged only when at least one reconnect was attempted, so a
                    // normal READY leaves the counter and handler untouched.
                    LogBuffer.log('I', StringDecoder.decode(-29612494218288L) + activity.getReconnectAttempts() +
                        StringDecoder.decode(-29745638204464L))
                    activity.setReconnectAttempts(0)
                    // Removing the pending runnable stops a retry posted by onPlayerError from
                    // restarting a stream that has already recovered.
                    activity.getReconnectHandler().removeCallbacks(activity.getReconnectRunnable())
                }
                val videoSize = player.videoSize
                // A READY transition is logged each time it happens, including READY reached again
                // after buffering, together with whether a zap is in progress.
                PlayerLogger.logPlaybackReady(host, activity.getChannelName(), activity.getStreamUrl(),
                    activity.getChannelLogo(), activity.getGroupName(), activity.isZapInProgress())
                // Both dimensions must be 0; a stream that has not yet reported its size, or that
                // carries audio only, is logged as having no video output.
                if (videoSize.width == 0 && videoSize.height == 0) {
                    PlayerLogger.logNoVideoOutput(host, player, activity.getPlayerView(), activity.getChannelName(),
                        activity.getStreamUrl(), activity.getGroupName())
                }
            }
        }

        // This runs after any channel advance above, so the UI reflects the new index when ENDED
        // triggered playChannel.
        activity.updateUiState()

        // Finish zap timing when a zap button started this playback within the timing window
        if (activity.isZapTimingActive() && System.currentTimeMillis() - activity.getZapStartTime() < activity.getZapTimingWindow()) {
            // Zap timing finishes only while it is active and the time since zap start is under
            // the window, and only for the next and previous buttons; other button ids leave it
            // running. Any state change qualifies, not just READY. For example, with a delay of
            // 500 at time 10000, the deadline becomes 10500 before finishZap runs.
            when (activity.getLastZapButtonId()) {
                R.id.btn_zap_next, R.id.btn_zap_prev -> {
                    val zapTimeMs = System.currentTimeMillis()
                    activity.setZapDeadline(zapTimeMs + activity.getZapDelay())
                    activity.finishZap()
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Zapping is unblocked first, so the user can switch channels whatever path the error
        // takes below, including when the activity is closed.
        activity.setZapBlocked(false)
        StringDecoder.decode(-39147321615408L)
        StringDecoder.decode(-39211746124848L)
        error.errorCodeName
        StringDecoder.decode(-39297645470768L)
        StringDecoder.decode(-39310530372656L)
        StringDecoder.decode(-39374954882096L)
        error.message
        error.cause?.let { cause ->
            StringDecoder.decode(-39443674358832L)
            StringDecoder.decode(-39508098868272L)
            StringDecoder.decode(-39542458606640L)
            cause.message
            cause.cause?.let { nested ->
                StringDecoder.decode(-39555343508528L)
                StringDecoder.decode(-39619768017968L)
                StringDecoder.decode(-39679897560112L)
                nested.message
            }
        }
        // Cause and nested-cause class names and messages are passed as null when the error has no
        // such cause.
        PlayerLogger.logPlaybackError(
            host,
            activity.getChannelName(),
            activity.getStreamUrl(),
            activity.getChannelLogo(),
            activity.getGroupName(),
            activity.isZapInProgress(),
            error.errorCode,
            error.errorCodeName,
            error.message,
            error.cause?.javaClass?.simpleName,
            error.cause?.message,
            error.cause?.cause?.javaClass?.simpleName,
            error.cause?.cause?.message
        )

        // Log comprehensive stream error for debugging
        ErrorLog.logStreamError(
            context = host,
            channel = activity.getChannelName(),
            errorPrefix = StringDecoder.decode(-39791566709808L),
            message = error.message,
            logoName = activity.getChannelLogo(),
            groupName = activity.getGroupName(),
            errorCode = error.errorCode,
            errorCodeName = error.errorCodeName,
            cause = error.cause?.let { it.javaClass.simpleName + StringDecoder.decode(-39778681807920L) + it.message }
        )

        // Null messages are replaced with fixed strings, so the contains checks below never have
        // to handle null.
        val errorMessage = error.message ?: StringDecoder.decode(-39886055990320L)
        val causeMessage = error.cause?.message ?: StringDecoder.decode(-39890350957616L)

        // Errors that retrying cannot fix (including VPN or proxy interference): log and close the player
        val isFatalError = errorMessage.contains(StringDecoder.decode(-39894645924912L)) ||
                causeMessage.contains(StringDecoder.decode(-39911825794096L)) ||
                errorMessage.contains(StringDecoder.decode(-39929005663280L)) ||
                error.cause is VpnActiveException ||
                errorMessage.contains(StringDecoder.decode(-39971955336240L)) ||
                causeMessage.contains(StringDecoder.decode(-39997725140016L)) ||
                errorMessage.contains(StringDecoder.decode(-40023494943792L)) ||
                error.cause is ProxyActiveException

        // A fatal error logs an event and finishes the activity, then returns before any retry
        // logic, so the reconnect counter is not changed. The type checks look only at the direct
        // cause, not at nested causes.
        if (isFatalError) {
            StringDecoder.decode(-40075034551344L)
            StringDecoder.decode(-40139459060784L)
            ErrorLog.logEvent(
                context = host,
                channel = activity.getChannelName(),
                message = StringDecoder.decode(-40367092327472L)
            )
            activity.finish()
            return
        }

        val errorCode = error.errorCode
        // ERROR_CODE_IO_BAD_HTTP_STATUS
        val isBadHttpStatus = errorCode == 2004

        // Network I/O failures (codes 2000-2002), bad HTTP status and matching messages are retried
        val shouldRetry = errorCode == 2001 ||
                errorCode == 2002 ||
                errorCode == 2000 ||
                isBadHttpStatus ||
                errorMessage.contains(StringDecoder.decode(-40581840692272L)) ||
                causeMessage.contains(StringDecoder.decode(-40689214874672L)) ||
                error.cause?.cause?.message?.contains(StringDecoder.decode(-40796589057072L)) == true

        // The counter is raised before the delay is computed, so the first retry waits 2s.
        // Attempts 3, 5 and 7 give 6s, 10s and 10s, and the counter has no upper bound here.
        if (shouldRetry) {
            activity.setReconnectAttempts(activity.getReconnectAttempts() + 1)
            // Backoff of 2s per attempt, capped at 10s
            val retryDelaySeconds = (activity.getReconnectAttempts() * 2).coerceAtMost(10)
            // Bad HTTP status gets its own wording; both variants end with the attempt count and
            // ")".
            val retryMessage = (if (isBadHttpStatus) {
                StringDecoder.decode(-40903963239472L) + retryDelaySeconds + StringDecoder.decode(-41183136113712L)
            } else {
                StringDecoder.decode(-41238970688560L) + retryDelaySeconds + StringDecoder.decode(-41410769380400L)
            }) + activity.getReconnectAttempts() + ")"
            StringDecoder.decode(-41466603955248L)
            StringDecoder.decode(-41531028464688L)
            StringDecoder.decode(-41651287548976L)
            activity.getReconnectAttempts()
            StringDecoder.decode(-41720007025712L)
            LogBuffer.log('W', retryMessage)
            // removeCallbacks removes every pending post of this runnable, so repeated errors
            // leave only the newest delayed retry scheduled rather than stacking several.
            activity.getReconnectHandler().removeCallbacks(activity.getReconnectRunnable())
            activity.getReconnectHandler().postDelayed(activity.getReconnectRunnable(), retryDelaySeconds * 1000L)
            activity.updateUiState()
            // Returning here keeps a retryable error from reaching showPlaybackError and
            // handlePlaybackFailure.
            return
        }

        // Errors that are neither fatal nor retryable show the error, refresh the UI and hand
        // control to the activity's failure handling; the reconnect counter is not reset on this
        // path.
        activity.showPlaybackError()
        activity.updateUiState()
        activity.handlePlaybackFailure()
    }

    /**
     * This complements the READY check in onPlaybackStateChanged: here a 0x0 size is logged only
     * while the player reports isPlaying, so size changes during buffering or pause are ignored.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Detect broken stream (no video)
        // Condition: videoSize is 0x0 and player is still playing (not buffering)
        if (videoSize.width == 0 && videoSize.height == 0 && player.isPlaying) {
            StringDecoder.decode(-38726414820400L)
            StringDecoder.decode(-38790839329840L)
            PlayerLogger.logNoVideoOutput(host, player, activity.getPlayerView(), activity.getChannelName(),
                activity.getStreamUrl(), activity.getGroupName())
        }
    }
}
