package com.google.android.suffixed.security

import android.app.Activity
import android.app.AlertDialog
import java.lang.ref.WeakReference
import unnamed.StringDecoder

/** A dialog that cannot be dismissed: the app stays locked while a VPN or proxy is on; its button closes the app. */
object VpnLockedDialog {
    // The activity that shows the lock, held weakly so a destroyed one is let go; a new activity gets its own.
    private var locked: WeakReference<Activity>? = null

    fun show(activity: Activity) {
        if (activity.isFinishing || locked?.get() === activity) return
        locked = WeakReference(activity)
        AlertDialog.Builder(activity)
            .setTitle(StringDecoder.decode(-245009399079984L))
            .setMessage(StringDecoder.decode(-218054184330288L))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finishAffinity() }
            .show()
    }
}
