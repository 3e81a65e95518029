/*
 * Pauses playback and shows a non-cancellable dialog at the bottom of the screen that asks the
 * viewer whether they are still watching, for either a PlayerActivity or a WebPlayerActivity. The
 * constructor used decides which activity is set, and run picks its path from that. "Continue"
 * checks isPlaybackAllowed first and then posts this same runnable again, so the prompt comes back
 * after the delay. "Exit" closes playback. Each path stores the shown dialog in the activity's
 * stillWatchingDialog.
 */
package com.google.android.suffixed.activities

import android.app.Dialog
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.google.android.suffixed.R
import com.google.android.suffixed.utils.ErrorLog

import kotlinx.coroutines.launch

import unnamed.StringDecoder

/** Pauses playback and asks the viewer to confirm that they are still watching. */
class StillWatchingRunnable private constructor(
    private val playerActivity: PlayerActivity?,
    private val webActivity: WebPlayerActivity?,
) : Runnable {
    /**
     * Leaves webActivity null, so run takes the PlayerActivity path.
     */
    constructor(activity: PlayerActivity) : this(activity, null)

    /**
     * Leaves playerActivity null, so run goes straight to runWeb.
     */
    constructor(activity: WebPlayerActivity) : this(null, activity)

    companion object {
        // Dismisses first, then checks access inside a coroutine. If isPlaybackAllowed is false,
        // nothing is posted again and the prompt does not come back.
        private fun onContinueClicked(
            dialog: Dialog,
            activity: WebPlayerActivity,
            runnable: StillWatchingRunnable,
            _view: View,
        ) {
            dialog.dismiss()
            activity.lifecycleScope.launch {
                if (!activity.isPlaybackAllowed()) return@launch
                activity.clearStillWatchingDialog()
                activity.resetStillWatchCounter()
                // Posting this same instance again makes the prompt come back after
                // getStillWatchDelay.
                activity.stillWatchHandler.postDelayed(runnable, activity.getStillWatchDelay())
            }
        }

        @JvmStatic
        fun onExitClicked(
            dialog: Dialog,
            activity: WebPlayerActivity,
            _view: View,
        ) {
            dialog.dismiss()
            activity.finishPlayback()
        }
    }

    override fun run() {
        // The return stops the web case from also running the PlayerActivity path.
        webActivity?.let { runWeb(it); return }
        val activity = playerActivity ?: return
        // Nothing is paused or shown for an activity that is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.player?.pause()
        // Stops loading, the pending timeout and streaming while the dialog waits;
        // resumeStillWatching posts the timeout again later.
        activity.loadJob?.cancel(); activity.loadJob = null
        activity.getTimeoutHandler().removeCallbacks(activity.getTimeoutRunnable())
        activity.streamJob?.cancel()
        activity.streamJob = null

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_still_watching, null)
        val stillDialog = Dialog(activity, R.style.TvProfileDialog)
        stillDialog.setContentView(dialogView)
        // The back key cannot close the dialog, so only the two buttons close it.
        stillDialog.setCancelable(false)
        stillDialog.window?.apply {
            setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(android.view.Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Turns 50dp into pixels; for example, a density of 2.0 gives 100px.
            val margin = (50 * context.resources.displayMetrics.density).toInt()
            decorView.setPadding(margin, 0, margin, margin)
        }

        dialogView.findViewById<android.view.View>(R.id.btnStillContinue)?.setOnClickListener {
            stillDialog.dismiss()
            // resumeStillWatching suspends, so it runs in the activity's lifecycleScope.
            activity.lifecycleScope.launch { resumeStillWatching() }
        }
        dialogView.findViewById<android.view.View>(R.id.btnStillExit)?.setOnClickListener {
            stillDialog.dismiss()
            ErrorLog.logError(activity, activity.getLogTag(), StringDecoder.decode(-53505397285936L))
            activity.finish()
        }

        stillDialog.show()
        activity.stillWatchingDialog = stillDialog
    }

    /**
     * Restarts the stream when both the headers and the URL are known, and otherwise just resumes
     * the player. It then posts the timeout and this runnable again.
     */
    private suspend fun resumeStillWatching() {
        val activity = playerActivity ?: return
        if (!activity.isPlaybackAllowed()) return
        if (activity.getStreamHeaders() != null && activity.getStreamUrl() != null) {
            activity.startStream(activity.getStreamHeaders()!!, activity.getStreamUrl()!!)
        } else {
            activity.player?.play()
        }
        activity.onPlaybackResumed()
        activity.getTimeoutHandler().postDelayed(activity.getTimeoutRunnable(), activity.getTimeoutDelay())
        activity.getStillWatchingHandler().postDelayed(this, activity.getStillWatchingDelay())
    }

    private fun runWeb(activity: WebPlayerActivity) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Unlike the PlayerActivity path, this path stops playback through resetPlaybackState.
        activity.resetPlaybackState()

        activity.stillWatchingJob?.cancel()

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_still_watching, null)
        val dialog = Dialog(activity, R.style.TvProfileDialog).apply {
            setContentView(dialogView)
            setCancelable(false)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(android.view.Gravity.BOTTOM)
                setBackgroundDrawableResource(android.R.color.transparent)

                // 50dp inset on the sides and bottom
                val paddingPx = (50 * context.resources.displayMetrics.density).toInt()
                decorView.setPadding(paddingPx, 0, paddingPx, paddingPx)
            }
        }

        dialogView.findViewById<View>(R.id.btnStillContinue)?.setOnClickListener {
            // Passes this instance so that "Continue" can post it again.
            onContinueClicked(dialog, activity, this@StillWatchingRunnable, it)
        }

        dialogView.findViewById<View>(R.id.btnStillExit)?.setOnClickListener {
            onExitClicked(dialog, activity, it)
        }

        dialog.show()
        activity.stillWatchingDialog = dialog
    }
}
