/*
 * Immutable record of one watched item: its playback position, duration and optional metadata,
 * with value equality and copy() from being a data class.
 */
package com.google.android.suffixed.utils

import androidx.annotation.Keep

@Keep
data class WatchEntry(
    val uri: String,
    val name: String,
    val nameTmp: String? = null,
    val icon: String,
    val position: Long,
    val duration: Long = 0,
    val isMovie: Boolean = false,
    val addedAt: Long = 0,
    val channelJson: String? = null,
    val savedSource: String? = null,
    val seriesId: String? = null,
)
