package com.google.android.suffixed.activities

import android.content.Context
import android.view.View
import com.google.android.suffixed.utils.FirebaseApi
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctionsException
import unnamed.StringDecoder

/**
 * Account checks shared by both players, and the player's sixth deferred action.
 */
object PlayerActivityHelper {

    /** Moves focus to play/pause, so a remote lands on the main control once a zap is done. */
    @JvmStatic
    fun runTask(activity: PlayerActivity) {
        activity.finishZap()
        activity.findViewById<View?>(com.google.android.suffixed.R.id.exo_play_pause)?.requestFocus()
    }

    /**
     * Asks the backend's account gate: getMainJson refuses with PERMISSION_DENIED when the account
     * is blocked or its subscription ran out, before it looks at the content code, so no code is
     * sent and any other refusal means the account passed the gate. When the backend cannot be
     * reached, access cannot be confirmed and is denied. Returns null when access is allowed, else
     * BLOCKED or EXPIRED.
     */
    suspend fun accountDenial(context: Context): String? {
        if (FirebaseAuth.getInstance().currentUser == null) return EXPIRED
        return try {
            FirebaseApi.getMainJson(context, "", 0)
            null
        } catch (e: FirebaseFunctionsException) {
            when {
                e.code != FirebaseFunctionsException.Code.PERMISSION_DENIED -> null
                // Same message test as the main screen's account check.
                e.message?.contains(StringDecoder.decode(-418285559669808L)) == true -> BLOCKED
                else -> EXPIRED
            }
        } catch (e: Exception) {
            EXPIRED
        }
    }

    suspend fun isAccountActive(context: Context): Boolean = accountDenial(context) == null

    /** A profile may play when the backend accepts this device for it. */
    suspend fun isProfileActive(context: Context, index: Int): Boolean = try {
        FirebaseApi.registerDeviceToken(context, index)
        true
    } catch (e: Exception) {
        false
    }

    const val BLOCKED = "blocked"
    const val EXPIRED = "expired"
}
