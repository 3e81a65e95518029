/*
 * Describes one playable entry: a display name and stream uri, with optional location and DRM
 * settings.
 */
package com.google.android.suffixed.models

import androidx.annotation.Keep

/**
 * Only name and uri are required; every nullable field defaults to null and dns to false.
 */
@Keep
data class EpisodeInfo(
    val name: String,
    val uri: String,
    val location_url: String? = null,
    val drm_scheme: String? = null,
    val drm_license_url: String? = null,
    val drm_header: String? = null,
    val dns: Boolean = false
)
