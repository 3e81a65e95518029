/*
 * A Boolean callback that drives an optional shimmer layout. Each call either shows and then
 * animates it, or stops and then hides it. A null layout makes every call do nothing.
 */
package com.google.android.suffixed.activities

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Shows and starts the shimmer while loading; stops and hides it otherwise.
 */
internal class ShimmerVisibilityListener(
    private val shimmerTv: ShimmerFrameLayout?,
) : (Boolean) -> Unit {
    private fun updateShimmer(visible: Boolean) {
        if (visible) {
            // The layout is made visible before it starts and stopped before it is hidden, so this
            // listener never animates it while it is gone.
            shimmerTv?.visibility = View.VISIBLE
            shimmerTv?.startShimmer()
        } else {
            shimmerTv?.stopShimmer()
            shimmerTv?.visibility = View.GONE
        }
    }

    override fun invoke(visible: Boolean) {
        updateShimmer(visible)
    }
}
