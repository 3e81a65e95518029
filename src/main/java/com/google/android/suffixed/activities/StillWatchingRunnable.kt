package com.google.android.suffixed.activities

import android.app.Dialog

import androidx.lifecycle.lifecycleScope

import com.google.android.suffixed.R
import com.google.android.suffixed.utils.ErrorLog

import kotlinx.coroutines.launch

import unnamed.StringDecoder

/** Pauses playback and asks the viewer to confirm that they are still watching. */
class StillWatchingRunnable(private val activity: PlayerActivity) : Runnable {
    override fun run() {
        // The runnable can fire while the activity is closing; no dialog is shown then.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.player?.pause()
        // Loading and the timeout are stopped so nothing restarts playback while the dialog is
        // open.
        activity.loadJob?.cancel(); activity.loadJob = null
        activity.getTimeoutHandler().removeCallbacks(activity.getTimeoutRunnable())
        activity.streamJob?.cancel()
        activity.streamJob = null

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_still_watching, null)
        val stillDialog = Dialog(activity, R.style.TvProfileDialog)
        stillDialog.setContentView(dialogView)
        // Back cannot dismiss the dialog; the viewer must pick one of the two buttons.
        stillDialog.setCancelable(false)
        stillDialog.window?.apply {
            setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(android.view.Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            // This is 50 dp in pixels, e.g. 100 px at density 2.0.
            val margin = (50 * context.resources.displayMetrics.density).toInt()
            decorView.setPadding(margin, 0, margin, margin)
        }

        dialogView.findViewById<android.view.View>(R.id.btnStillContinue).setOnClickListener {
            stillDialog.dismiss()
            activity.lifecycleScope.launch { resumeStillWatching() }
        }
        dialogView.findViewById<android.view.View>(R.id.btnStillExit).setOnClickListener {
            stillDialog.dismiss()
            ErrorLog.logError(activity, activity.getLogTag(), StringDecoder.decode(-53505397285936L))
            activity.finish()
        }

        stillDialog.show()
        activity.stillWatchingDialog = stillDialog
    }

    private suspend fun resumeStillWatching() {
        // If playback is not allowed, neither timer is rearmed.
        if (!activity.isPlaybackAllowed()) return
        if (activity.getStreamHeaders() != null && activity.getStreamUrl() != null) {
            activity.startStream(activity.getStreamHeaders()!!, activity.getStreamUrl()!!)
        } else {
            activity.player?.play()
        }
        activity.onPlaybackResumed()
        activity.getTimeoutHandler().postDelayed(activity.getTimeoutRunnable(), activity.getTimeoutDelay())
        // This reposts the same runnable, so the prompt repeats after every still-watching delay.
        activity.getStillWatchingHandler().postDelayed(this, activity.getStillWatchingDelay())
    }
}
