package unnamed

import android.content.Context
import android.content.pm.PackageManager

object VersionComparator {
    
    /**
     * Compare two version strings.
     * Returns true if serverVersion > currentVersion
     */
    fun isNewerVersion(currentVersion: String, serverVersion: String): Boolean {
        return try {
            val current = parseVersion(currentVersion)
            val server = parseVersion(serverVersion)
            server.compareVersions(current) > 0
        } catch (e: Exception) {
            // Any parse or compare failure counts as not newer.
            false
        }
    }
    
    private fun parseVersion(version: String): List<Int> {
        // Segments that are not integers are dropped rather than read as 0. If none remain, the
        // version becomes [0].
        return version.split(StringDecoder.b(-373982972011568L))
            .mapNotNull { it.toIntOrNull() }
            .ifEmpty { listOf(0) }
    }
    
    private fun List<Int>.compareVersions(other: List<Int>): Int {
        // Missing trailing parts count as 0, so [1, 2] equals [1, 2, 0], and [1, 10] is newer than
        // [1, 9].
        val maxSize = maxOf(size, other.size)
        for (i in 0 until maxSize) {
            val thisPart = getOrNull(i) ?: 0
            val otherPart = other.getOrNull(i) ?: 0
            if (thisPart != otherPart) {
                return thisPart.compareTo(otherPart)
            }
        }
        return 0
    }
    
    /**
     * Get current app version name
     */
    fun getAppVersionName(context: Context): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName and a missing package each fall back to a fixed string.
            pInfo.versionName ?: StringDecoder.b(-373824058221616L)
        } catch (e: PackageManager.NameNotFoundException) {
            StringDecoder.b(-373841238090800L)
        }
    }
}
