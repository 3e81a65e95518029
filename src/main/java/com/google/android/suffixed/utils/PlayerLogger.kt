/*
 * Builds multi-line diagnostic text records about channel playback and hands each one to writeLog.
 * The records cover free-form messages, stream details, DRM license hosts, tagged events and
 * errors with a suggested cause. Each record is assembled line by line in a StringBuilder: a
 * header line, a timestamp line from the shared timestampFormat, then the channel, url and field
 * lines, sometimes followed by a device line of SDK level, manufacturer and model.
 * logPlaybackReady, logNoVideoOutput and logPlaybackError are thin wrappers that route into
 * logTagged, logPlayerDetails and logErrorDetails. deleteLog, readLog and getLogFile all go
 * through resolveLogFile, so they refer to the same file.
 */
package com.google.android.suffixed.utils

import android.app.Activity
import android.content.Context
import android.media.MediaCodecList
import android.os.Build
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Charsets
import unnamed.DecodedBuilder
import unnamed.StringDecoder

/**
 * PlayerLogger — field diagnostic logger for player, stream and DRM events.
 *
 * ENABLED = false  → nothing is written; log output is compiled out.
 * ENABLED = true   → log lines go to a file in the app's external files dir
 *                    (internal files dir when external storage is unavailable).
 */
object PlayerLogger {

    // Field diagnostic toggle. Compile-time constant, so guarded code is compiled out while false.
    private const val ENABLED = false

    // 500 KB
    private const val MAX_LOG_SIZE = 512_000L

    /**
     * Decoded once, when the object is first initialized, like timestampFormat below.
     */
    private val logFileName: String = StringDecoder.decode(-363198309131312L)

    /**
     * One formatter instance is created here with the device's default locale and reused by every
     * call to currentTimestamp.
     */
    private val timestampFormat = SimpleDateFormat(StringDecoder.decode(-363262733640752L), Locale.getDefault())

    /**
     * Formats the current wall-clock time; every record except the codec list carries this value
     * on its second line.
     */
    private fun currentTimestamp(): String = timestampFormat.format(Date())

    // ── file helpers ──────────────────────────────────────────────────────────

    private fun resolveLogFile(context: Context): File {
        // getExternalFilesDir(null) returns null when external storage is unavailable, so the
        // internal filesDir fallback keeps the directory non-null; no directory is created here.
        val dir: File = context.getExternalFilesDir(null) ?: context.filesDir
        // Only builds a File object without any I/O, so the file need not exist yet; each call
        // returns a new File for the same path.
        return File(dir, StringDecoder.decode(-348655549867056L))
    }

    private fun writeLog(context: Context, message: String) {
        // ENABLED is a compile-time false constant, so this guard returns on every call and the
        // text built by each public logger goes no further; callers never need to check the flag
        // themselves.
        if (!ENABLED) return
    }

    // ── public logging functions ───────────────────────────────────────────────

    /**
     * Log a free-form message for a channel.
     */
    fun logMessage(context: Context, channelName: String, url: String, message: String) {
        // Record layout: header, timestamp, channel, url, message, each terminated by a newline
        // through appendLine.
        val sb = StringBuilder()
        sb.appendLine(StringDecoder.decode(-357528952300592L))
        sb.appendLine(StringDecoder.decode(-357799535240240L) + currentTimestamp())
        // Each labelled line comes from a DecodedBuilder chain: the label from StringDecoder is
        // appended first, then the caller's value, and toString produces the finished line.
        sb.appendLine(DecodedBuilder.startBuilder(-357885434586160L).append(StringDecoder.decode(-357936974193712L)).append(channelName).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-358044348376112L).append(StringDecoder.decode(-358095887983664L)).append(url).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-358203262166064L).append(StringDecoder.decode(-358254801773616L)).append(message).toString())
        writeLog(context, sb.toString())
    }

    /**
     * Log stream metadata for a channel.
     */
    fun logStreamDetails(
        context: Context,
        channelName: String,
        url: String,
        streamType: String,
        drmType: String?,
        usedDns: Boolean,
    ) {
        val sb = StringBuilder()
        // Stream record: header, timestamp, channel, url, stream type, DRM type, DNS flag, then a
        // device line.
        sb.appendLine(StringDecoder.decode(-349020622087216L))
        sb.appendLine(StringDecoder.decode(-349291205026864L) + currentTimestamp())
        sb.appendLine(DecodedBuilder.startBuilder(-349368514438192L).append(StringDecoder.decode(-349420054045744L)).append(channelName).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-349527428228144L).append(StringDecoder.decode(-349578967835696L)).append(url).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-349686342018096L).append(StringDecoder.decode(-349737881625648L)).append(streamType).toString())
        // A null drmType is replaced by a decoded placeholder, so the line never prints the word
        // null.
        sb.appendLine(StringDecoder.decode(-349896795415600L) + (drmType ?: StringDecoder.decode(-349952629990448L)))
        // usedDns is appended as a Boolean and therefore prints as true or false.
        sb.appendLine(DecodedBuilder.startBuilder(-350038529336368L).append(StringDecoder.decode(-350090068943920L)).append(usedDns).toString())
        // Device line: the SDK integer (for example 34), then a decoded separator, the
        // manufacturer, a single space and the model.
        sb.appendLine(DecodedBuilder.startBuilder(-350197443126320L).append(StringDecoder.decode(-350248982733872L)).append(Build.VERSION.SDK_INT).append(StringDecoder.decode(-350304817308720L)).append(Build.MANUFACTURER).append(' ').append(Build.MODEL).toString())
        writeLog(context, sb.toString())
    }

    /**
     * Log player details; does nothing while ENABLED is false.
     */
    fun logPlayerDetails(
        activity: Activity,
        player: ExoPlayer?,
        playerView: PlayerView?,
        channelName: String,
        url: String,
        drmType: String?,
    ) {
        // Returns immediately, so the player, view and other arguments are never read.
        if (!ENABLED) return
    }

    /**
     * Delete the current log file.
     */
    fun deleteLog(context: Context) {
        // delete() returns false for a missing file and that result is ignored; any exception is
        // swallowed, so the caller never learns whether the deletion happened.
        try { resolveLogFile(context).delete() } catch (_: Exception) {}
    }

    /**
     * Log the device's decoder names; does nothing while ENABLED is false.
     */
    fun logLibraryDiagnostics(context: Context) {
        // The guard sits before the MediaCodecList query, so no codec enumeration happens while
        // logging is disabled.
        if (!ENABLED) return
        // ALL_CODECS lists every codec, including ones not meant for regular playback;
        // joinToString uses its default ", " separator, giving one comma-separated line of names.
        val decoderNames = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.joinToString { info -> info.name }
        writeLog(context, decoderNames)
    }

    /**
     * Read and return the full log file contents as a String.
     */
    fun readLog(context: Context): String = try {
        // Reads the whole file into memory as UTF-8 text.
        resolveLogFile(context).readText(Charsets.UTF_8)
    } catch (_: Exception) {
        // A missing or unreadable file yields this decoded fallback string instead of an
        // exception.
        StringDecoder.decode(-363125294687280L)
    }

    /** Expose the log File object for external access. */
    fun getLogFile(context: Context): File = resolveLogFile(context)

    /**
     * Log DRM license metadata, with notes for known license hosts.
     */
    fun logLicenseInfo(
        context: Context,
        channelName: String,
        url: String,
        licUri: String,
        strictModeSet: Boolean,
    ) {
        val sb = StringBuilder()
        sb.appendLine(StringDecoder.decode(-358606989091888L))
        sb.appendLine(StringDecoder.decode(-358877572031536L) + currentTimestamp())
        sb.appendLine(DecodedBuilder.startBuilder(-358980651246640L).append(StringDecoder.decode(-359032190854192L)).append(channelName).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-359152449938480L).append(StringDecoder.decode(-359203989546032L)).append(url).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-359324248630320L).append(StringDecoder.decode(-359375788237872L)).append(licUri).toString())
        // URI.host can be null without any exception, for example for an opaque or relative URI,
        // and a malformed licUri yields the decoded fallback; that is why drmHost is nullable.
        val drmHost: String? = try { URI(licUri).host } catch (_: Exception) { StringDecoder.decode(-359547586929712L) }
        // String concatenation prints a null host as the text "null".
        sb.appendLine(StringDecoder.decode(-359599126537264L) + drmHost)

        // Each branch is compared with equals against a decoded string, and a null host never
        // matches. The first branch adds one note line, the second adds three, and any other host
        // gets one line that wraps the host name.
        when (drmHost) {
            StringDecoder.decode(-359770925229104L) -> {
                sb.appendLine(StringDecoder.decode(-359813874902064L))
            }
            StringDecoder.decode(-360213306860592L) -> {
                sb.appendLine(StringDecoder.decode(-360256256533552L))
                sb.appendLine(StringDecoder.decode(-360711523066928L))
                sb.appendLine(StringDecoder.decode(-361089480188976L))
            }
            else -> {
                sb.appendLine(StringDecoder.decode(-361506092016688L) + drmHost + StringDecoder.decode(-361656415872048L))
            }
        }

        // strictModeSet chooses which of two decoded texts follows the label.
        sb.appendLine(StringDecoder.decode(-361892639073328L) + if (strictModeSet) StringDecoder.decode(-361961358550064L) else StringDecoder.decode(-362188991816752L))
        writeLog(context, sb.toString())
    }

    /**
     * Log structured playback error details, with a suggestion for known failure types.
     */
    fun logErrorDetails(
        context: Context,
        channelName: String,
        url: String,
        streamType: String,
        drmType: String?,
        usedDns: Boolean,
        errorCode: Int,
        errorName: String,
        errorMessage: String?,
        causeClass: String?,
        causeMessage: String?,
        innerCauseClass: String?,
        innerCauseMessage: String?,
    ) {
        val sb = StringBuilder()
        // Error record: the same header fields as logStreamDetails, then the error code and name,
        // the message, optional cause lines, the device line and an optional suggestion.
        sb.appendLine(StringDecoder.decode(-350678479463472L))
        sb.appendLine(StringDecoder.decode(-350949062403120L) + currentTimestamp())
        sb.appendLine(DecodedBuilder.startBuilder(-351039256716336L).append(StringDecoder.decode(-351090796323888L)).append(channelName).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-351198170506288L).append(StringDecoder.decode(-351249710113840L)).append(url).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-351357084296240L).append(StringDecoder.decode(-351408623903792L)).append(streamType).toString())
        sb.appendLine(StringDecoder.decode(-351567537693744L) + (drmType ?: StringDecoder.decode(-351623372268592L)))
        sb.appendLine(DecodedBuilder.startBuilder(-351709271614512L).append(StringDecoder.decode(-351760811222064L)).append(usedDns).toString())
        // Format is the label, the code, a decoded separator and then the name, closed by a
        // literal ')'.
        sb.appendLine(DecodedBuilder.startBuilder(-351868185404464L).append(StringDecoder.decode(-351919725012016L)).append(errorCode).append(StringDecoder.decode(-351975559586864L)).append(errorName).append(')').toString())
        sb.appendLine(StringDecoder.decode(-352091523703856L) + (errorMessage ?: StringDecoder.decode(-352147358278704L)))
        // The cause line is added only when a cause class is known; a null message is replaced by
        // a decoded placeholder.
        if (causeClass != null) {
            sb.appendLine(StringBuilder().append(StringDecoder.decode(-352259027428400L)).append(causeClass).append(StringDecoder.decode(-352314862003248L)).append(causeMessage ?: StringDecoder.decode(-352327746905136L)).toString())
        }
        if (innerCauseClass != null) {
            sb.appendLine(StringBuilder().append(StringDecoder.decode(-352439416054832L)).append(innerCauseClass).append(StringDecoder.decode(-352495250629680L)).append(innerCauseMessage ?: StringDecoder.decode(-352508135531568L)).toString())
        }
        // Same device fields as the builder-based lines elsewhere, joined here with plain
        // concatenation.
        sb.appendLine(StringDecoder.decode(-352619804681264L) + Build.VERSION.SDK_INT + StringDecoder.decode(-352675639256112L) + Build.MANUFACTURER + " " + Build.MODEL)
        // when takes the first matching branch, so order decides the result: the two drmType
        // checks come before the cause-class check, which comes before the error-code checks. For
        // example, a call with errorCode 2004 whose causeClass matches the third branch gets the
        // third suggestion, not the fourth.
        val suggestion = when {
            // This branch needs both the drmType match and at least one of three substring hits;
            // with a null causeClass the ?.contains calls give null, which is not == true.
            drmType == StringDecoder.decode(-352795898340400L) && (errorName.contains(StringDecoder.decode(-352834553046064L)) || (causeClass?.contains(StringDecoder.decode(-352886092653616L)) == true) || (causeClass?.contains(StringDecoder.decode(-352941927228464L)) == true)) -> StringDecoder.decode(-353014941672496L)
            drmType == StringDecoder.decode(-353886820033584L) -> StringDecoder.decode(-353925474739248L)
            causeClass?.contains(StringDecoder.decode(-354196057678896L)) == true || causeClass?.contains(StringDecoder.decode(-354213237548080L)) == true -> StringDecoder.decode(-354256187221040L)
            // Either the numeric code or a substring of errorName selects this suggestion, so a
            // name match still works when the code differs.
            errorCode == 2004 || errorName.contains(StringDecoder.decode(-354565424866352L)) -> StringDecoder.decode(-354612669506608L)
            errorCode == 2003 || errorName.contains(StringDecoder.decode(-354878957478960L)) -> StringDecoder.decode(-354930497086512L)
            errorCode == 4003 || errorName.contains(StringDecoder.decode(-355196785058864L)) -> StringDecoder.decode(-355231144797232L)
            errorCode == 6000 || errorName.contains(StringDecoder.decode(-355591922050096L)) -> StringDecoder.decode(-355609101919280L)
            else -> null
        }
        // When no branch matched, no suggestion line is written.
        suggestion?.let {
            sb.appendLine(StringDecoder.decode(-355896864728112L) + it)
        }
        writeLog(context, sb.toString())
    }

    /**
     * Log a single tagged message for a channel.
     */
    fun logTagged(
        context: Context,
        channelName: String,
        url: String,
        tag: String,
        detail: String,
    ) {
        val sb = StringBuilder()
        sb.appendLine(StringDecoder.decode(-356266231915568L))
        // The tag and timestamp share one line, separated by a decoded string.
        sb.appendLine(StringDecoder.decode(-356536814855216L) + tag + StringDecoder.decode(-356562584658992L) + currentTimestamp())
        sb.appendLine(DecodedBuilder.startBuilder(-356627009168432L).append(StringDecoder.decode(-356678548775984L)).append(channelName).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-356785922958384L).append(StringDecoder.decode(-356837462565936L)).append(url).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-356944836748336L).append(StringDecoder.decode(-356996376355888L)).append(detail).toString())
        sb.appendLine(DecodedBuilder.startBuilder(-357103750538288L).append(StringDecoder.decode(-357155290145840L)).append(Build.VERSION.SDK_INT).append(StringDecoder.decode(-357211124720688L)).append(Build.MANUFACTURER).append(' ').append(Build.MODEL).toString())
        writeLog(context, sb.toString())
    }

    /**
     * Log a stream reaching READY.
     */
    fun logPlaybackReady(
        context: Context,
        channelName: String,
        url: String?,
        logoName: String?,
        groupName: String?,
        zapInProgress: Boolean,
    ) {
        // A null url becomes an empty string; the string templates print a null logoName or
        // groupName as "null", for example "logo=null group=null zap=false".
        logTagged(context, channelName, url ?: "", "READY", "logo=$logoName group=$groupName zap=$zapInProgress")
    }

    /**
     * Log a ready or playing stream that renders no picture (0x0 video size).
     */
    fun logNoVideoOutput(
        context: Context,
        player: ExoPlayer?,
        playerView: PlayerView?,
        channelName: String,
        url: String?,
        groupName: String?,
    ) {
        // Player details are logged only when the context is an Activity, which the smart cast
        // allows to be passed on; drmType is always null here.
        if (context is Activity) logPlayerDetails(context, player, playerView, channelName, url ?: "", null)
        // With a null groupName the detail reads "group=null".
        logTagged(context, channelName, url ?: "", "NO_VIDEO", "group=$groupName")
    }

    /**
     * Log a player error of a channel, with its group and whether a zap started it.
     */
    fun logPlaybackError(
        context: Context,
        channelName: String,
        url: String?,
        logoName: String?,
        groupName: String?,
        zapInProgress: Boolean,
        errorCode: Int,
        errorName: String,
        errorMessage: String?,
        causeClass: String?,
        causeMessage: String?,
        innerCauseClass: String?,
        innerCauseMessage: String?,
    ) {
        // Writes a tagged ERROR record first, then the full error record.
        logTagged(context, channelName, url ?: "", "ERROR", "logo=$logoName group=$groupName zap=$zapInProgress")
        // The error record gets an empty streamType, a null drmType (printed as its placeholder)
        // and usedDns false, because this wrapper receives none of them.
        logErrorDetails(context, channelName, url ?: "", "", null, false, errorCode, errorName,
            errorMessage, causeClass, causeMessage, innerCauseClass, innerCauseMessage)
    }
}
