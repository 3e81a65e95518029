/*
 * A shared callback that takes a SourceItem; each call returns without any effect.
 */
package com.google.android.suffixed.activities

import com.google.android.suffixed.models.SourceItem

internal object SourceItemClickListener : (SourceItem) -> Unit {
    override fun invoke(sourceItem: SourceItem) {
        // No-op
    }
}
