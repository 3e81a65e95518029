package com.google.android.suffixed.activities

import com.google.android.suffixed.activities.PlayerActivity.AccountError

/**
 * Resumes playback once access is confirmed again.
 * For [AccountError.PinRequired] the selected profile's access is checked first; if that fails, the error is shown again.
 */
internal suspend fun PlayerActivity.resumeAfterAccountBlock(error: AccountError) {
    if (error == AccountError.PinRequired) {
        val profile = currentPreferences()
        // Without saved preferences, profile index 1 is checked.
        val idx = profile?.getSelectedIndex() ?: 1
        val ok = checkAccess(idx)
        if (!ok) {
            showAccountError(AccountError.PinRequired)
            return
        }
    }

    if (!isPlaybackAllowed()) return

    if (getStreamHeaders() != null && getStreamUrl() != null) {
        startStream(getStreamHeaders()!!, getStreamUrl()!!)
    } else {
        val savedPos = player?.currentPosition ?: 0L
        val wasLive = player?.isCurrentMediaItemLive ?: false
        player?.prepare()
        // Live items resume at the default position; others return to the saved position only when
        // above 0.
        if (wasLive) {
            player?.seekToDefaultPosition()
        } else if (savedPos > 0) {
            player?.seekTo(savedPos)
        }
        player?.play()
    }

    onPlaybackResumed()
    // The early returns above leave the still-watching timer unarmed.
    startStillWatchingTimer()
}
