package com.google.android.suffixed.utils

import android.content.Context

/** The token endpoints the main JSON names (jwt_v1, gen_v1, jwt_v2, gen_v2, location_url) and the tokens fetched from them. */
class JWTCacheManager private constructor() {
    @Volatile var primaryUrl: String? = null
    @Volatile var baseUrl: String? = null
    @Volatile var secondaryUrl: String? = null
    @Volatile var secondaryBaseUrl: String? = null
    @Volatile var apiUrl: String? = null

    private val tokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** Drops every cached token, so the next request fetches a fresh one. */
    fun clearTokens() = tokens.clear()

    companion object {
        @Volatile private var instance: JWTCacheManager? = null

        fun getInstance(context: Context): JWTCacheManager =
            instance ?: synchronized(this) { instance ?: JWTCacheManager().also { instance = it } }

        fun getOrCreate(context: Context): JWTCacheManager = getInstance(context)
    }
}
