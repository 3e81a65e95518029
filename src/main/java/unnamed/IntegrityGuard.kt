package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Debug
import android.os.Process
import java.io.File

/** Reads the device's integrity state and ends the process when it shows a threat. */
object IntegrityGuard {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su")

    fun readState(context: Context): DeviceIntegrityState = DeviceIntegrityState(
        isRooted = suPaths.any { File(it).exists() },
        isDebuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
        isDebuggerConnected = Debug.isDebuggerConnected(),
        isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"),
        isXposedActive = runCatching { Class.forName("de.robv.android.xposed.XposedBridge") }.isSuccess,
        isFridaDetected = File("/data/local/tmp/frida-server").exists(),
    )

    fun checkIntegrity(context: Context) {
        if (readState(context).hasThreat()) Process.killProcess(Process.myPid())
    }
}
