/*
 * Decides whether the player page may load: a BLOCKED error also needs access for the selected
 * index, then the account check either loads the player with a fresh still-watch timer or shows
 * DENIED.
 */
package com.google.android.suffixed.activities

import com.google.android.suffixed.utils.Preferences

internal suspend fun WebPlayerActivity.checkAccountBlocked(error: WebPlayerActivity.AccountError) {
    if (error == WebPlayerActivity.AccountError.BLOCKED) {
        // Without preferences the index falls back to 1.
        val playerIndex = preferences?.getSelectedIndex() ?: 1
        if (!checkAccessForIndex(playerIndex)) {
            showAccountError(WebPlayerActivity.AccountError.BLOCKED)
            return
        }
    }

    // Other errors skip the per-index check and go straight to the account check

    if (checkAccountAccess()) {
        webView.loadUrl(playerUrl)
        startStillWatchTimer()
        resetStillWatchCounter()
        markAccountVerified()
    } else {
        showAccountError(WebPlayerActivity.AccountError.DENIED)
    }
}
