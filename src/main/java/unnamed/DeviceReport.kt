/*
 * Builds a JSON snapshot of the signed-in user, the device and this installed package, then
 * returns it encrypted by Preferences.encryptMessageToken. Each JSON key comes from
 * NativeKeys.getS by index, and index 3 is not used.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import androidx.annotation.RequiresApi
import com.google.android.suffixed.security.NativeKeys
import com.google.android.suffixed.utils.Preferences
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import org.json.JSONObject

object DeviceReport {
    /**
     * Returns the size in bytes of the installed APK file at sourceDir; the caller only uses its
     * string form.
     */
    private fun getApkSize(context: Context): Any {
        val apkFile = File(context.applicationInfo.sourceDir)
        return apkFile.length()
    }

    @RequiresApi(26)
    fun buildEncryptedReport(context: Context): String {
        val settings = Preferences(context)
        val pm = context.packageManager

        val deviceReport = JSONObject().apply {
            put(NativeKeys.getS(1), System.currentTimeMillis())
            // With no signed-in user the uid is null, and JSONObject.put with a null value leaves
            // the key out.
            put(NativeKeys.getS(2), FirebaseAuth.getInstance().currentUser?.uid)
            put(NativeKeys.getS(4), Settings.Secure.getString(context.contentResolver, StringDecoder.decode(-281383477109808L)))

            put(NativeKeys.getS(5), context.packageName)
            put(NativeKeys.getS(6), pm.getApplicationLabel(pm.getApplicationInfo(context.packageName, 0)).toString())
            put(NativeKeys.getS(7), pm.getPackageInfo(context.packageName, 0).versionName)
            // Leading four digits of the APK file size.
            put(NativeKeys.getS(8), (getApkSize(context).toString()).substring(0, 4))
        }

        val rawJson = deviceReport.toString()
        // Only the encrypted form of the JSON string is returned.
        return settings.encryptMessageToken(rawJson)
    }
}
