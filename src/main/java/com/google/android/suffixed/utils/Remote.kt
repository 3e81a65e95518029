package com.google.android.suffixed.utils

import android.app.Activity
import com.google.android.suffixed.security.VpnDetector
import com.google.android.suffixed.security.VpnLockedDialog
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ProxyBlockingInterceptor
import unnamed.SystemProxyChecker
import unnamed.Timeouts

/** Plain GETs of the sources' channel lists, refused while a system proxy is set. */
object Remote {
    private val client by lazy {
        OkHttpClient.Builder()
            .callTimeout(Timeouts.defaultCallTimeout())
            .addInterceptor(ProxyBlockingInterceptor())
            .build()
    }

    /** Blocking: the body of url; throws IOException on a non-2xx answer. */
    fun fetchUrl(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            response.body?.string() ?: ""
        }

    @JvmStatic
    fun checkProxyOnActivity(activity: Activity) {
        if (SystemProxyChecker.hasSystemProxy()) VpnLockedDialog.show(activity)
    }

    @JvmStatic
    fun checkVpnOnActivity(activity: Activity) {
        if (VpnDetector.detectVpn(activity)) VpnLockedDialog.show(activity)
    }
}
