/*
 * Pairs a url with its titulo text.
 */
package com.google.android.suffixed.models

import androidx.annotation.Keep

@Keep
data class SourceItem(
    val url: String,
    val titulo: String
)
