package com.google.android.suffixed.activities

/**
 * Shows the given account error.
 */
internal suspend fun WebPlayerActivity.showVerifyPlayerAccessError(error: WebPlayerActivity.AccountError) {
    // Suspends until showAccountError returns and adds no handling of its own.
    showAccountError(error)
}
