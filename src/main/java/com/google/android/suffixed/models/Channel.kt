/*
 * Immutable entry with a display name, icon, stream uri and location, optional DRM scheme, license
 * URL and header, a dns flag, and series data such as temporada episodes and progress; only name
 * is required.
 */
package com.google.android.suffixed.models

import androidx.annotation.Keep

@Keep
data class Channel(
    val name: String,
    val icon: String? = null,
    val category: String? = null,
    val description: String? = null,
    val uri: String? = null,
    val web: String? = null,
    val location_url: String? = null,
    val drm_scheme: String? = null,
    val drm_license_url: String? = null,
    val drm_header: String? = null,
    val dns: Boolean = false,
    val temporada: List<EpisodeInfo>? = null,
    val isMovie: Boolean? = null,
    val progress: Float? = null,
    val series: String? = null,
    val channelJson: String? = null
)
