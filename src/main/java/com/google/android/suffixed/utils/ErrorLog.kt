/*
 * Keeps a size-capped text file of error reports in the app's external files directory, or
 * internal storage when that is unavailable, and reads this process's own logcat output, either
 * once or as a live stream. The logError, logThrowable and logPlaybackError methods build a
 * multi-line block, pass free text through sanitize, and hand the block to appendToLog, which
 * trims and appends. The logcat readers run a process, keep only lines whose pid matches this app,
 * and format each line through formatLogLine. Streaming state lives in three volatile fields that
 * startLogcat sets, the background reader reads, and stopLogcat clears. Both logcat entry points
 * return early unless isValidSourceSize passes.
 */
package com.google.android.suffixed.utils

import android.content.Context
import android.os.Build
import com.google.android.suffixed.security.NativeKeys
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

object ErrorLog {
    private val reportHeader = StringDecoder.decode(-289823087846448L)
    private val reportFooter = StringDecoder.decode(-289883217388592L)
    /**
     * Size cap of 262144 bytes; once the file is larger, appendToLog rewrites it with its last
     * 131072 characters before appending.
     */
    private const val maxLogBytes = 256L * 1024L
    /**
     * SimpleDateFormat is not thread-safe, so currentTimestamp formats only while holding this
     * instance's lock.
     */
    private val timestampFormat = SimpleDateFormat(StringDecoder.decode(-290059311047728L), Locale.getDefault())
    private val truncationRegex = Regex(StringDecoder.decode(-290145210393648L))
    /**
     * For each match, sanitize keeps the text before the first ':' (or '=' when there is no colon)
     * and replaces the rest with a fixed string.
     */
    private val keyValueRegex = Regex(StringDecoder.decode(-291180297511984L))

    /**
     * formatLogLine reads groups 1 to 4 of a match as timestamp, pid, level and message, so the
     * pattern must define at least four groups in that order.
     */
    private val logLineRegex = Regex(StringDecoder.decode(-291936211756080L))

    /**
     * Volatile so that the streaming thread sees a write made by stopLogcat on another thread,
     * including logcatRunning = false.
     */
    @Volatile private var logcatProcess: Process? = null
    @Volatile private var logcatThread: Thread? = null
    @Volatile private var logcatRunning = false

    private fun resolveLogFile(context: Context): File {
        // getExternalFilesDir returns null when shared storage is not available; the log then goes
        // to internal storage.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        return File(dir, StringDecoder.decode(-281808678872112L))
    }

    private fun currentTimestamp(): String = synchronized(timestampFormat) { timestampFormat.format(Date()) }

    /**
     * Null or blank input returns a fixed string. Otherwise the replacements run in sequence, each
     * on the previous one's output, so reordering them can change what later patterns match.
     */
    fun sanitize(text: String?): String {
        if (text.isNullOrBlank()) return StringDecoder.decode(-282074966844464L)
        var result = text
            .replace(Regex(StringDecoder.decode(-282083556779056L)), StringDecoder.decode(-282332664882224L))
            .replace(Regex(StringDecoder.decode(-282388499457072L)), StringDecoder.decode(-282556003181616L))
            .replace(keyValueRegex) { m ->
                // Keep only the key part and replace the value
                val delimiter = if (m.value.contains(':')) ':' else '='
                "${m.value.substringBefore(delimiter)}${StringDecoder.decode(-281761434231856L)}"
            }
            .replace(Regex(StringDecoder.decode(-282629017625648L)), StringDecoder.decode(-282826586121264L))
            .replace(Regex(StringDecoder.decode(-282886715663408L)), StringDecoder.decode(-282976909976624L))
            .replace(Regex(StringDecoder.decode(-283032744551472L)), StringDecoder.decode(-283165888537648L))
            .replace(Regex(StringDecoder.decode(-283226018079792L)), StringDecoder.decode(-283346277164080L))

        // Everything from the first truncation match onward is dropped. For "abc  <match>..." the
        // prefix is trimmed to "abc" and a marker is appended; when nothing precedes the match, a
        // fixed string replaces the whole result.
        if (truncationRegex.containsMatchIn(result)) {
            val match = truncationRegex.find(result)
            if (match != null) {
                val prefix = result.substring(0, match.range.first).trimEnd()
                result = if (prefix.isNotEmpty()) {
                    prefix + StringDecoder.decode(-283462241281072L)
                } else {
                    StringDecoder.decode(-283586795332656L)
                }
            }
        }
        return result
    }

    private fun deviceInfo(): String = buildString {
        append(StringDecoder.decode(-281984772531248L)).append(Build.VERSION.SDK_INT)
        append(StringDecoder.decode(-282006247367728L))
        append(Build.VERSION.RELEASE).append(StringDecoder.decode(-282053492007984L))
        append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
    }

    private fun appendToLog(context: Context, block: String) {
        try {
            val file = resolveLogFile(context)
            // The check uses the file length in bytes, while takeLast counts characters. If
            // reading fails, the file is rewritten with a fixed string instead.
            if (file.exists() && file.length() > maxLogBytes) {
                // Keep only the newer half of an oversized log
                val kept = runCatching { file.readText().takeLast((maxLogBytes / 2).toInt()) }
                    .getOrDefault(StringDecoder.decode(-283707054416944L))
                file.writeText(kept)
            }
            // Every exception is swallowed, so a logging call never throws into its caller.
            file.appendText(block)
        } catch (_: Exception) { }
    }

    private fun runLogcatStream(pid: String, onLine: (String) -> Unit) {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(
                arrayOf(
                    StringDecoder.decode(-289500965299248L),
                    StringDecoder.decode(-289531030070320L),
                    StringDecoder.decode(-289543914972208L),
                    StringDecoder.decode(-289591159612464L),
                    StringDecoder.decode(-289604044514352L)
                )
            )
            // Published under the object's lock so that stopLogcat can destroy this process to
            // unblock a readLine that is waiting.
            synchronized(this) { logcatProcess = process }
            val reader = BufferedReader(
                InputStreamReader(process.inputStream, Charsets.UTF_8),
                8 * 1024
            )
            reader.use {
                // The flag is checked only between lines. The loop ends on a cleared flag, end of
                // stream, or the exception thrown when the process is destroyed.
                while (logcatRunning) {
                    val line = it.readLine() ?: break
                    val formatted = formatLogLine(line, pid)
                    if (formatted != null) onLine(formatted)
                }
            }
        } catch (_: Exception) {
        } finally {
            // This stream's own process is destroyed here, whether the loop ended normally
            // or by an exception.
            runCatching { process?.destroy() }
            // The shared field is cleared only if it still refers to this stream's process, so a
            // process started later stays reachable.
            synchronized(this) { if (logcatProcess === process) logcatProcess = null }
        }
    }

    /**
     * Returns null for lines the pattern does not match or lines from another pid; otherwise
     * "timestamp level message" with the message sanitized.
     */
    private fun formatLogLine(line: String, pid: String): String? {
        val match = logLineRegex.find(line) ?: return null
        val timestamp = match.groupValues[1]
        val linePid = match.groupValues[2]
        val level = match.groupValues[3]
        val message = match.groupValues[4]
        // The pid is compared as a string, so the value must have exactly the decimal form given
        // by myPid().toString().
        if (linePid != pid) return null
        return "$timestamp $level ${sanitize(message)}"
    }

    // Compares the first four digits of the installed package size with a native value
    fun isValidSourceSize(context: Context): Boolean {
        // A file under 1000 bytes has fewer than four digits and fails, for example 987 gives
        // "987". Any exception, such as a missing sourceDir, also returns false, which disables
        // both logcat features.
        return try {
            val sourceDir = context.applicationInfo.sourceDir
            val size = File(sourceDir).length().toString()
            size.length >= 4 && size.substring(0, 4) == NativeKeys.getS(9)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The tag goes in unsanitized, unlike message and errorDetail; the detail line is written only
     * when errorDetail is non-null.
     */
    fun logError(context: Context, tag: String, message: String, errorDetail: String? = null) {
        appendToLog(context, buildString {
            appendLine(StringDecoder.decode(-287413611193392L))
            appendLine("[" + tag + StringDecoder.decode(-287692784067632L) + currentTimestamp())
            appendLine(StringDecoder.decode(-287808748184624L) + sanitize(message))
            if (errorDetail != null) {
                appendLine(StringDecoder.decode(-287967661974576L) + sanitize(errorDetail))
            }
            appendLine(StringDecoder.decode(-288126575764528L) + deviceInfo())
        })
    }

    /**
     * The thread name and class names are written as given. Only the messages pass through
     * sanitize.
     */
    fun logThrowable(context: Context, thread: String, throwable: Throwable) {
        appendToLog(context, buildString {
            appendLine(StringDecoder.decode(-285665559503920L))
            appendLine(StringDecoder.decode(-285944732378160L) + currentTimestamp())
            appendLine(StringDecoder.decode(-286086466298928L) + thread)
            appendLine(StringDecoder.decode(-286245380088880L) + throwable.javaClass.name)
            appendLine(StringDecoder.decode(-286404293878832L) + sanitize(throwable.message))
            var cause = throwable.cause
            var depth = 0
            // The cause chain is followed at most 5 levels deep: a chain of 7 causes writes depths
            // 0 to 4. The cap also ends a chain that loops back on itself.
            while (cause != null && depth < 5) {
                appendLine(StringDecoder.decode(-286563207668784L) + depth + StringDecoder.decode(-286593272439856L) + cause.javaClass.simpleName + StringDecoder.decode(-286614747276336L) + sanitize(cause.message))
                cause = cause.cause
                depth++
            }
            appendLine(StringDecoder.decode(-286730711393328L))
            // Every stack frame is written with no limit, so deep traces make large blocks and
            // bring forward the halving in appendToLog.
            throwable.stackTrace.forEach { line ->
                appendLine(StringDecoder.decode(-286975524529200L) + line.className + "." + line.methodName + "(" + line.fileName + ":" + line.lineNumber + ")")
            }
            appendLine(StringDecoder.decode(-287104373548080L) + deviceInfo())
        })
    }

    /**
     * channelName, errorReason, exceptionCause and detail are sanitized, while sourceType and
     * drmScheme are written raw. errorName appears only inside the errorCode line, with a fixed
     * fallback when it is null.
     */
    fun logPlaybackError(
        context: Context,
        channelName: String?,
        errorReason: String,
        detail: String? = null,
        sourceType: String? = null,
        drmScheme: String? = null,
        errorCode: Int? = null,
        errorName: String? = null,
        exceptionCause: String? = null
    ) {
        appendToLog(context, buildString {
            appendLine(StringDecoder.decode(-283775773893680L))
            appendLine(StringDecoder.decode(-284054946767920L) + currentTimestamp())
            appendLine(StringDecoder.decode(-284200975655984L) + sanitize(channelName))
            appendLine(StringDecoder.decode(-284359889445936L) + sanitize(errorReason))
            sourceType?.let {
                appendLine(StringDecoder.decode(-284518803235888L) + it)
            }
            drmScheme?.let {
                appendLine(StringDecoder.decode(-284677717025840L) + it)
            }
            if (errorCode != null) {
                appendLine(StringDecoder.decode(-284836630815792L) + errorCode + StringDecoder.decode(-284892465390640L) + (errorName ?: StringDecoder.decode(-284905350292528L)) + ")")
            }
            if (exceptionCause != null) {
                appendLine(StringDecoder.decode(-285017019442224L) + sanitize(exceptionCause))
            }
            if (detail != null) {
                appendLine(StringDecoder.decode(-285175933232176L) + sanitize(detail))
            }
            appendLine(StringDecoder.decode(-285334847022128L) + deviceInfo())
        })
    }

    /** A player event of a channel, written as a playback entry with the channel's logo and group. */
    fun logEvent(context: Context, channel: String?, message: String, logoName: String? = null, groupName: String? = null) =
        logPlaybackError(context, channel, message, detail = listOfNotNull(logoName, groupName).joinToString(" / ").ifEmpty { null })

    /** A stream error of a channel: the prefix and message as the reason, the player's code and the cause. */
    fun logStreamError(
        context: Context, channel: String?, errorPrefix: String, message: String?, logoName: String?, groupName: String?,
        errorCode: Int, errorCodeName: String, cause: String?
    ) = logPlaybackError(context, channel, errorPrefix + (message ?: ""),
        detail = listOfNotNull(logoName, groupName).joinToString(" / ").ifEmpty { null },
        errorCode = errorCode, errorName = errorCodeName, exceptionCause = cause)

    /**
     * Deleting a missing file, or a failed delete, is ignored.
     */
    fun clearLog(context: Context) {
        try {
            resolveLogFile(context).delete()
        } catch (_: Exception) { }
    }

    fun dumpLogcat(context: Context, maxLines: Int = 1500): String {
        if (!isValidSourceSize(context)) {
            return StringDecoder.decode(-289170252817456L)
        }
        return try {
            val pid = android.os.Process.myPid().toString()
            val process = Runtime.getRuntime().exec(
                arrayOf(
                    StringDecoder.decode(-289174547784752L),
                    StringDecoder.decode(-289204612555824L),
                    StringDecoder.decode(-289217497457712L),
                    StringDecoder.decode(-289230382359600L)
                )
            )
            val reader = process.inputStream.bufferedReader()
            // useLines reads until the process's output ends and closes the reader before the
            // process is destroyed.
            val lines = reader.useLines { seq ->
                seq.mapNotNull { line -> formatLogLine(line, pid) }.toList()
            }
            runCatching { process.destroy() }
            // A fixed string is returned when no line matched, and a different one on any
            // exception.
            if (lines.isEmpty()) StringDecoder.decode(-289363526345776L)
            else lines.takeLast(maxLines).asReversed().joinToString(StringDecoder.decode(-289367821313072L))
        } catch (_: Exception) {
            StringDecoder.decode(-289376411247664L)
        }
    }

    /**
     * The flag is set before the thread starts, so a second call returns at once. onLine runs on
     * the daemon thread, which does not keep the process alive at exit.
     */
    fun startLogcat(context: Context, onLine: (String) -> Unit) {
        if (!isValidSourceSize(context)) return
        if (logcatRunning) return
        logcatRunning = true
        val pid = android.os.Process.myPid().toString()
        logcatThread = Thread { streamLogcat(pid, onLine) }.also { it.isDaemon = true; it.start() }
    }

    fun streamLogcat(pid: String, onLine: (String) -> Unit) {
        runLogcatStream(pid, onLine)
    }

    /**
     * The flag is cleared first so the loop cannot continue after the process is destroyed, which
     * also ends a readLine that is blocked.
     */
    fun stopLogcat() {
        logcatRunning = false
        runCatching { logcatProcess?.destroy() }
        logcatProcess = null
        runCatching { logcatThread?.interrupt() }
        logcatThread = null
    }

    fun isLogEmpty(context: Context): Boolean {
        return try {
            // A missing file or zero length counts as empty, and so does any exception.
            !resolveLogFile(context).exists() || resolveLogFile(context).length() == 0L
        } catch (_: Exception) { true }
    }

    /**
     * The log is split into reports on a fixed delimiter, and blank pieces are dropped. The
     * reports are reversed so the newest comes first, then joined with a separator and prefix. A
     * missing file throws and returns the fallback string.
     */
    fun readLogSummary(context: Context): String {
        return try {
            val content = resolveLogFile(context).readText().trim()
            if (content.isEmpty()) return StringDecoder.decode(-288384273802288L)
            val reports = content.split(StringDecoder.decode(-288388568769584L))
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            reports.reversed().joinToString(StringDecoder.decode(-288564662428720L), prefix = StringDecoder.decode(-288749346022448L))
        } catch (_: Exception) {
            StringDecoder.decode(-288929734648880L)
        }
    }

    /**
     * Returns the path even when the file has not been created yet.
     */
    fun getLogFile(context: Context): File = resolveLogFile(context)
}
