/*
 * Wraps exactly one SourcesResult under the result field.
 */
package com.google.android.suffixed.models

import androidx.annotation.Keep

@Keep
data class SourcesResponse(
    val result: SourcesResult
)
