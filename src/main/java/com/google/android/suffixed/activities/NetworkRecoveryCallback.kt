package com.google.android.suffixed.activities

import android.net.ConnectivityManager
import android.net.Network

/**
 * NetworkCallback that stops the WebView and ends playback once a network becomes available.
 */
class NetworkRecoveryCallback(
    private val activity: WebPlayerActivity,
) : ConnectivityManager.NetworkCallback() {
    companion object {
        /**
         * Resets the playback state, stops the WebView and ends playback,
         * unless the activity is already going away.
         */
        private fun stopWebView(activity: WebPlayerActivity) {
            with(activity) {
                // Does nothing once the activity is finishing or destroyed, since the callback can
                // still fire after that.
                if (isFinishing || isDestroyed) return
                resetPlaybackState()
                webView.stopLoading()
                finishPlayback()
            }
        }
    }

    override fun onAvailable(network: Network) {
        // Network callbacks arrive off the main thread, so the WebView work is moved to the UI
        // thread.
        activity.runOnUiThread { stopWebView(activity) }
    }
}
