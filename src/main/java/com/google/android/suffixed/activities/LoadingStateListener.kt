/*
 * A Boolean callback that sets the refresh button's enabled state and opacity together. When the
 * button is null, each call has no effect.
 */
package com.google.android.suffixed.activities

import com.google.android.material.button.MaterialButton

/**
 * Disables and dims the refresh button while loading.
 */
internal class LoadingStateListener(
    private val btnActualizarLista: MaterialButton?,
) : (Boolean) -> Unit {
    private fun setLoadingState(isLoading: Boolean) {
        // The flag is inverted, so true disables the button.
        btnActualizarLista?.isEnabled = !isLoading
        btnActualizarLista?.alpha = if (isLoading) 0.4f else 1.0f
    }

    override fun invoke(isLoading: Boolean) {
        setLoadingState(isLoading)
    }
}
