package com.google.android.suffixed.activities

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that launch the destination as single top.
 */
internal object NavSingleTopOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Reuses the destination if it is already on top instead of stacking a copy.
        builder.launchSingleTop = true
    }
}
