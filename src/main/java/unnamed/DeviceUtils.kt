/*
 * Reports device identity and form factor. getAndroidId reads the secure ANDROID_ID setting, and
 * DeviceUtils forwards to it. isTvDevice trusts a stored device type before asking UiModeManager
 * whether the device runs in television mode.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import com.google.android.suffixed.utils.Preferences

object DeviceUtils {
    fun getAndroidId(context: Context): String = context.getAndroidId()
}

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

/**
 * Uses the stored device type when set, otherwise asks the UI mode service.
 */
fun Context.isTvDevice(): Boolean {
    try {
        // Only "tv" and "phone" decide here; any other value, or any exception while reading
        // Preferences, falls through to the UI mode check.
        when (Preferences(this).getDeviceType()) {
            "tv" -> return true
            "phone" -> return false
        }
    } catch (e: Exception) {
    }
    val manager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return manager != null && manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
