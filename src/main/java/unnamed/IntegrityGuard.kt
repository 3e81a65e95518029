package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/** Start-up integrity check of the screens: reports a debuggable build. */
object IntegrityGuard {
    fun checkIntegrity(context: Context) {
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Log.w("IntegrityGuard", "debuggable build")
        }
    }
}
