package com.google.android.suffixed.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ProxyBlockingInterceptor
import unnamed.Timeouts

/** Plain GETs of the sources' channel lists. */
object Remote {
    private val client by lazy {
        OkHttpClient.Builder().callTimeout(Timeouts.defaultCallTimeout()).addInterceptor(ProxyBlockingInterceptor()).build()
    }

    /** The body of url; throws on a failed call or a non-2xx status. */
    fun fetchUrl(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
            response.body!!.string()
        }
}
