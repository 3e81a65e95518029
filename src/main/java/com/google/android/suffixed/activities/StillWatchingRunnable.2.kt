package com.google.android.suffixed.activities

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.suffixed.R
import kotlinx.coroutines.launch

/**
 * Posted on stillWatchHandler. When it runs, it shows a prompt asking whether to keep watching or
 * exit.
 */
class StillWatchingRunnable(
    private val activity: WebPlayerActivity,
) : Runnable {
    companion object {
        private fun onContinueClicked(
            dialog: Dialog,
            activity: WebPlayerActivity,
            runnable: StillWatchingRunnable,
            _view: View,
        ) {
            dialog.dismiss()
            activity.lifecycleScope.launch {
                // Access is checked again before rescheduling. If it fails, the dialog stays
                // dismissed and no new prompt is scheduled.
                if (!activity.isPlaybackAllowed()) return@launch
                activity.clearStillWatchingDialog()
                activity.resetStillWatchCounter()
                // Reposts this same runnable, so the prompt comes back after every
                // getStillWatchDelay() for as long as the user continues.
                activity.stillWatchHandler.postDelayed(runnable, activity.getStillWatchDelay())
            }
        }

        private fun onExitClicked(
            dialog: Dialog,
            activity: WebPlayerActivity,
            _view: View,
        ) {
            dialog.dismiss()
            // Dismissed before ending playback so no dialog is left on a finishing activity.
            activity.finishPlayback()
        }
    }

    override fun run() {
        // A dialog cannot be shown on a finishing or destroyed activity, so nothing is done then.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.resetPlaybackState()

        // Cancels any running still-watching job before the prompt appears.
        activity.stillWatchingJob?.cancel()

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_still_watching, null)
        val dialog = Dialog(activity, R.style.TvProfileDialog).apply {
            setContentView(dialogView)
            // Back and outside taps cannot close it, so only the two buttons do.
            setCancelable(false)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(android.view.Gravity.BOTTOM)
                setBackgroundDrawableResource(android.R.color.transparent)

                // 50dp inset on the sides and bottom
                val paddingPx = (50 * context.resources.displayMetrics.density).toInt()
                // For example, density 2.0 gives 100px. The top gets no padding because the dialog
                // sits at the bottom.
                decorView.setPadding(paddingPx, 0, paddingPx, paddingPx)
            }
        }

        dialogView.findViewById<View>(R.id.btnStillContinue).setOnClickListener {
            onContinueClicked(dialog, activity, this@StillWatchingRunnable, it)
        }

        dialogView.findViewById<View>(R.id.btnStillExit).setOnClickListener {
            onExitClicked(dialog, activity, it)
        }

        dialog.show()
        // Kept on the activity so clearStillWatchingDialog and other code can reach it later.
        activity.stillWatchingDialog = dialog
    }
}
