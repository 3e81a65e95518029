/*
 * Carries a required state code and SourceItem list, plus optional token, location and image
 * fields.
 */
package com.google.android.suffixed.models

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * When omitted, version and urlapk are decoded through StringDecoder on each construction, demo is
 * false, and fechaDuracion is 0.
 */
@Keep
data class SourcesResult(
    val state: Int,
    val demo: Boolean = false,
    val fechaDuracion: Long = 0L,
    val version: String = StringDecoder.decode(-210048365290544L),
    val urlapk: String = StringDecoder.decode(-210065545159728L),
    val jwt_v1: String? = null,
    val gen_v1: String? = null,
    val jwt_v2: String? = null,
    val gen_v2: String? = null,
    val location_url: String? = null,
    val data: List<SourceItem>,
    val fechaMilisegundos: Long? = null,
    val imagenes: List<String>? = null
)
