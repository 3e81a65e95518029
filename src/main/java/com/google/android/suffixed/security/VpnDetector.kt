/*
 * Reports whether the active network has the VPN transport. A missing connectivity service, no
 * active network or no capabilities all give false.
 */
package com.google.android.suffixed.security

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object VpnDetector {
    /** True when the active network runs over a VPN transport. */
    fun detectVpn(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
