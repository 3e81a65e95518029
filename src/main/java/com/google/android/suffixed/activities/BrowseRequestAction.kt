/*
 * A no-argument callback; each call resets the view model returned by the held activity's
 * viewModelOf().
 */
package com.google.android.suffixed.activities

internal class BrowseRequestAction(
    private val activity: TvMainActivity,
) : () -> Unit {
    private fun requestBrowse() {
        activity.viewModelOf().reset()
    }

    override fun invoke() {
        requestBrowse()
    }
}
