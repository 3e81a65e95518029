package com.google.android.suffixed.security

import android.app.Activity

object EarlyVpnBlocker {
    /** Locks the activity behind VpnLockedDialog when a VPN is already on. */
    @JvmStatic
    fun checkVpnNow(activity: Activity) {
        if (VpnDetector.detectVpn(activity)) VpnLockedDialog.show(activity)
    }
}
