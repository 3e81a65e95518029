package com.google.android.suffixed.utils

import android.content.Context

/**
 * Process-wide holder of the token endpoints the main JSON hands out, and of the tokens fetched
 * from them; a source change clears the tokens.
 */
class JWTCacheManager private constructor() {
    var primaryUrl: String? = null
    var baseUrl: String? = null
    var secondaryUrl: String? = null
    var secondaryBaseUrl: String? = null
    var apiUrl: String? = null

    private val tokens = HashMap<String, String>()

    fun clearTokens() = synchronized(tokens) { tokens.clear() }

    companion object {
        @Volatile private var instance: JWTCacheManager? = null

        fun getInstance(context: Context): JWTCacheManager =
            instance ?: synchronized(this) { instance ?: JWTCacheManager().also { instance = it } }

        fun getOrCreate(context: Context): JWTCacheManager = getInstance(context)
    }
}
