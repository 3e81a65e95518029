/*
 * Reads a named asset fully as UTF-8 text; the use blocks close both reader and stream even if
 * reading throws.
 */
package unnamed

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AssetTextReader {
    @Throws(IOException::class)
    fun readAssetText(ctx: Context, fileName: String): String {
        return ctx.assets.open(fileName).use { input ->
            BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use { br ->
                val sb = StringBuilder()
                while (true) {
                    val line = br.readLine() ?: break
                    // Each line, the last included, ends in LF, so "a\r\nb" comes back as
                    // "a\nb\n".
                    sb.append(line).append('\n')
                }
                sb.toString()
            }
        }
    }
}
