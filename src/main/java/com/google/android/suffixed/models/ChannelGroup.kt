/*
 * Named list of Channel entries with a boolean mode flag, kept from shrinking by @Keep.
 */
package com.google.android.suffixed.models

import androidx.annotation.Keep

@Keep
data class ChannelGroup(
    val name: String,
    val mode: Boolean,
    val lista: List<Channel>
)
