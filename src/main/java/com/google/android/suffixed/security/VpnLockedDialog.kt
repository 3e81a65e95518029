package com.google.android.suffixed.security

import android.app.Activity
import android.app.AlertDialog
import unnamed.StringDecoder

/** A dialog that cannot be dismissed: the app stays locked while a VPN or proxy is on; its button closes the app. */
object VpnLockedDialog {
    private var shown: AlertDialog? = null

    fun show(activity: Activity) {
        if (activity.isFinishing || shown?.isShowing == true) return
        shown = AlertDialog.Builder(activity)
            .setTitle(StringDecoder.decode(-245009399079984L))
            .setMessage(StringDecoder.decode(-218054184330288L))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finishAffinity() }
            .show()
    }
}
