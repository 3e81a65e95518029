/*
 * Shows a right-side log panel with two tabs: live entries from LogBuffer, and the summary text
 * from ErrorLog. Live entries reach liveListener, which filters and colours each one into the
 * shared SpannableStringBuilder; a debounced runnable on the main looper then pushes that builder
 * into the text view. A tab or filter change rebuilds the builder from a LogBuffer snapshot
 * instead. The live listener is registered only while the logcat tab is selected, and it is
 * removed on dismiss along with any pending flush. Export builds a header plus the current tab's
 * content, then either saves it to Downloads or shares it through a FileProvider URI.
 */
package com.google.android.suffixed.utils

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.ErrorLogActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.LogDialogClickListener
import unnamed.PlayerLogClickListener
import unnamed.StringDecoder

/**
 * Side panel dialog that shows the buffered log entries and the saved error log,
 * with level filtering, auto-scroll and export to Downloads or a share target.
 */
class PlayerLogDialog(private val context: Context) {

    /**
     * Null until show2 runs and reset to null by dismiss; the isShowing checks below rely on this
     * to ignore work when no panel is visible.
     */
    private var dialog: Dialog? = null

    /**
     * currentTab decides whether live entries and flushes touch the text view at all; filterMode
     * is read by shouldShowEntry on every append and reload.
     */
    private var currentTab      = TAB_LOGCAT
    private var filterMode      = FILTER_ALL

    /**
     * Bound from the inflated layout in show2; being nullable, calls made before show2 simply do
     * nothing.
     */
    private var logContent: TextView?  = null
    private var scrollView: ScrollView? = null
    private var logCount: TextView?    = null
    private var autoScrollButton: TextView? = null
    private var autoScroll      = true

    /**
     * Holds only the entries that pass the filter, each with its colour span; it is cleared in
     * place and reused rather than replaced.
     */
    private val logBuffer = SpannableStringBuilder()

    /**
     * Flushes are posted to the main looper, so the text view is always updated on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while a flush is pending, so scheduleFlush posts at most one runnable at a time;
     * cleared when the runnable runs or the panel closes.
     */
    private var refreshScheduled = false
    private var entryCount = 0

    /**
     * Clears the flag first so that entries arriving after this point schedule a fresh flush; it
     * renders nothing when hidden or on the errors tab, and any exception from the view is
     * swallowed.
     */
    private val flushRunnable = Runnable {
        refreshScheduled = false
        if (dialog?.isShowing == true && currentTab == TAB_LOGCAT) {
            try {
                logContent?.setText(logBuffer, TextView.BufferType.SPANNABLE)
                updateLogCount()
                if (autoScroll) scrollToBottom()
            } catch (_: Throwable) {}
        }
    }

    /**
     * Kept as one stored lambda so that removeListener receives the same reference that
     * addListener registered.
     */
    private val liveListener: (LogBuffer.LogEntry) -> Unit = { entry ->
        try {
            if (dialog?.isShowing == true && currentTab == TAB_LOGCAT) {
                appendEntry(entry)
            }
        } catch (_: Throwable) {}
    }

    companion object {
        private const val TAB_LOGCAT  = 0
        private const val TAB_ERRORS  = 1

        private const val FILTER_ALL     = 0
        private const val FILTER_WARNING = 1
        private const val FILTER_ERROR   = 2

        /**
         * For example, 100 entries arriving within 250 ms produce one setText instead of 100.
         */
        private const val DEBOUNCE_MS = 250L

        /**
         * Static forwarders to the instance methods; the View argument is not read, and the filter
         * variants pass their mode constant to applyFilter.
         */
        @JvmStatic
        fun onFilterAllClick(dialog: PlayerLogDialog, all: TextView, warn: TextView, error: TextView, view: View) =
            dialog.applyFilter(FILTER_ALL, all, warn, error)

        @JvmStatic
        fun onFilterWarnClick(dialog: PlayerLogDialog, all: TextView, warn: TextView, error: TextView, view: View) =
            dialog.applyFilter(FILTER_WARNING, all, warn, error)

        @JvmStatic
        fun onFilterErrorClick(dialog: PlayerLogDialog, all: TextView, warn: TextView, error: TextView, view: View) =
            dialog.applyFilter(FILTER_ERROR, all, warn, error)

        @JvmStatic
        fun onCloseClick(dialog: PlayerLogDialog, view: View) = dialog.dismiss()

        @JvmStatic
        fun onClearClick(dialog: PlayerLogDialog, view: View) = dialog.clearLog()

        @JvmStatic
        fun onExportClick(dialog: PlayerLogDialog, view: View) = dialog.showExportMenu()

        @JvmStatic
        fun onAutoScrollButtonClick(dialog: PlayerLogDialog, view: View) = dialog.toggleAutoScroll()

        // The colours are hidden strings; one that does not parse falls back to light grey.
        private fun colorOf(id: Long): Int = unnamed.ThemeColors.colorOf(id, Color.LTGRAY)

        /**
         * Resolved once when the companion initialises; colorForEntry picks among them.
         */
        private val COLOR_ERROR          = colorOf(-348483751175216L)
        private val COLOR_WARN           = colorOf(-348449391436848L)
        private val COLOR_WARN_HIGHLIGHT = colorOf(-348552470651952L)
        private val COLOR_INFO           = colorOf(-348415031698480L)
        private val COLOR_DEBUG          = colorOf(-348586830390320L)
        private val COLOR_VERBOSE        = colorOf(-348380671960112L)
        private val COLOR_DEFAULT        = colorOf(-348518110913584L)
    }

    // ============================================================
    //  Dialog lifecycle
    // ============================================================

    fun show2() {
        // Prevents a second dialog and a second listener from being created over a visible panel.
        if (dialog?.isShowing == true) return

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_log_panel, null).apply {
            logContent          = findViewById(R.id.tvLogContent)
            scrollView          = findViewById(R.id.logScrollView)
            logCount            = findViewById(R.id.tvLogCount)
            autoScrollButton    = findViewById(R.id.btnAutoScroll)
            // The !! means the layout must contain these ids; a missing one throws before the
            // dialog is built.
            val tabLogcat        = findViewById<TextView>(R.id.tabLogcat)!!
            val tabErrors       = findViewById<TextView>(R.id.tabErrors)!!
            val filterAll       = findViewById<TextView>(R.id.filterAll)!!
            val filterWarning   = findViewById<TextView>(R.id.filterWarning)!!
            val filterError     = findViewById<TextView>(R.id.filterError)!!

            findViewById<View>(R.id.btnLogClose)!!.setOnClickListener(LogDialogClickListener(this@PlayerLogDialog, 0))
            findViewById<View>(R.id.btnLogClear)!!.setOnClickListener(LogDialogClickListener(this@PlayerLogDialog, 1))
            findViewById<View>(R.id.btnLogCopy)!!.setOnClickListener(LogDialogClickListener(this@PlayerLogDialog, 2))
            autoScrollButton?.setOnClickListener(LogDialogClickListener(this@PlayerLogDialog, 3))

            tabLogcat.setOnClickListener  { selectTab(TAB_LOGCAT, tabLogcat, tabErrors) }
            tabErrors.setOnClickListener { selectTab(TAB_ERRORS, tabLogcat, tabErrors) }
            // A long press on the errors tab opens the same log on its own screen.
            tabErrors.setOnLongClickListener { context.startActivity(Intent(context, ErrorLogActivity::class.java)); true }

            filterAll.setOnClickListener(PlayerLogClickListener(this@PlayerLogDialog, filterAll, filterWarning, filterError, 0))
            filterWarning.setOnClickListener(PlayerLogClickListener(this@PlayerLogDialog, filterAll, filterWarning, filterError, 1))
            filterError.setOnClickListener(PlayerLogClickListener(this@PlayerLogDialog, filterAll, filterWarning, filterError, 2))
        }

        // The translucent theme plus the window settings below make the dialog a full-height panel
        // anchored to the end edge.
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(view)
            setCanceledOnTouchOutside(true)
            // This also runs when a touch outside closes the panel, so the live listener and
            // pending flush are cleaned up even without dismiss() being called.
            setOnDismissListener {
                LogBuffer.removeListener(liveListener)
                handler.removeCallbacks(flushRunnable)
                refreshScheduled = false
            }
            window?.apply {
                setBackgroundDrawable(null)
                // The width is 360 dp converted to pixels; at density 2.0 that is 720 px.
                val d = context.resources.displayMetrics.density
                val lp = attributes.apply {
                    gravity = Gravity.END
                    width   = (360 * d).toInt()
                    height  = WindowManager.LayoutParams.MATCH_PARENT
                    dimAmount = 0.35f
                    // The dim flag is OR-ed in so the existing window flags are kept and dimAmount
                    // takes effect.
                    flags   = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                }
                attributes = lp
            }
        }
        // Showing before selectTab means the listener's isShowing check already passes once it is
        // registered.
        dialog?.show()

        selectTab(TAB_LOGCAT,
            view.findViewById<TextView>(R.id.tabLogcat)!!,
            view.findViewById<TextView>(R.id.tabErrors)!!)
    }

    /**
     * Same cleanup as the dismiss listener, followed by dropping the dialog reference so the next
     * show2 builds a new one.
     */
    fun dismiss() {
        LogBuffer.removeListener(liveListener)
        handler.removeCallbacks(flushRunnable)
        refreshScheduled = false
        dialog?.dismiss()
        dialog = null
    }

    fun toggle() {
        if (dialog?.isShowing == true) dismiss() else show2()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    // ============================================================
    //  Tab management
    // ============================================================

    private fun selectTab(tab: Int, tabLogcat: TextView, tabErrors: TextView) {
        // Selecting the logcat tab rebuilds the buffer from a snapshot, then registers the live
        // listener; removing it first keeps a repeated selection from adding the lambda twice.
        currentTab = tab
        if (tab == TAB_LOGCAT) {
            styleTabSelected(tabLogcat)
            styleTabNormal(tabErrors)
            reloadLogBuffer()
            LogBuffer.removeListener(liveListener)
            LogBuffer.addListener(liveListener)
        } else {
            styleTabNormal(tabLogcat)
            styleTabSelected(tabErrors)
            // On the errors tab, live entries stop reaching the buffer, so its contents are stale
            // until the next reload.
            LogBuffer.removeListener(liveListener)
            refreshErrorLog()
        }
    }

    private fun styleTabSelected(tv: TextView) {
        tv.setTextColor(colorOf(-343338380354608L))
        tv.setBackgroundResource(R.drawable.bg_log_tab_selected)
    }
    private fun styleTabNormal(tv: TextView) {
        tv.setTextColor(colorOf(-343381330027568L))
        tv.setBackgroundResource(R.drawable.bg_log_tab_normal)
    }

    // ============================================================
    //  Error log tab
    // ============================================================

    private fun refreshErrorLog() {
        // A blank summary is replaced by a placeholder; the count is the number of lines, so
        // "a\nb" gives 2.
        val text = ErrorLog.readLogSummary(context).ifBlank { StringDecoder.decode(-343553128719408L) }
        logContent?.text = text
        logCount?.text = "${text.lines().size}${StringDecoder.decode(-343660502901808L)}"
        // Unlike the logcat tab, this tab scrolls to the top.
        if (autoScroll) scrollView?.post { scrollView?.fullScroll(View.FOCUS_UP) }
    }

    // ============================================================
    //  Auto-scroll toggle
    // ============================================================

    private fun toggleAutoScroll() {
        // Flips the flag and restyles the button using the same background pair as the filter
        // chips; switching it on also jumps to the newest entry.
        autoScroll = !autoScroll
        autoScrollButton?.text = StringDecoder.decode(if (autoScroll) -343737812313136L else -343767877084208L)
        autoScrollButton?.setTextColor(colorOf(if (autoScroll) -343797941855280L else -343840891528240L))
        autoScrollButton?.setBackgroundColor(if (autoScroll) 0x33FB8C00.toInt() else 0x22FFFFFF.toInt())
        if (autoScroll) scrollToBottom()
    }

    // ============================================================
    //  Log buffer
    // ============================================================

    private fun reloadLogBuffer() {
        // Rebuilds from scratch: clear() drops the text and clearSpans() the colour spans, then
        // only the entries passing the filter are appended.
        val all = LogBuffer.getEntries()
        logBuffer.clear(); logBuffer.clearSpans()
        entryCount = 0

        for (e in all) {
            if (!shouldShowEntry(e)) continue
            appendEntrySpan(e)
        }
        // This counts every snapshot entry, including those the filter hid.
        entryCount = all.size
        logContent?.setText(logBuffer, TextView.BufferType.SPANNABLE)
        updateLogCount()
        if (autoScroll) scrollToBottom()
    }

    /**
     * Every live entry is counted and schedules a flush, even when the filter hides it.
     */
    private fun appendEntry(entry: LogBuffer.LogEntry) {
        entryCount++
        if (!shouldShowEntry(entry)) {
            scheduleFlush(); return
        }
        appendEntrySpan(entry)
        scheduleFlush()
    }

    /**
     * The label shows LogBuffer's own total, not the number of visible lines.
     */
    private fun updateLogCount() { logCount?.text = "${LogBuffer.getTotalCount()}${StringDecoder.decode(-343518768981040L)}" }

    // Batches live updates so the text view is refreshed at most once per debounce window
    private fun scheduleFlush() {
        if (refreshScheduled) return
        refreshScheduled = true
        handler.postDelayed(flushRunnable, DEBOUNCE_MS)
    }

    /**
     * Posted so that the scroll runs after the ScrollView has laid out the new text.
     */
    private fun scrollToBottom() { scrollView?.post { scrollView?.fullScroll(View.FOCUS_DOWN) } }

    // ============================================================
    //  Formatting
    // ============================================================

    private fun appendEntrySpan(entry: LogBuffer.LogEntry) {
        // The span covers the line but stops one character before the new end, so the last
        // appended character is left uncoloured.
        val prefix = "${entry.time} ${levelLabel(entry.severity)} "
        val line = prefix + entry.body
        val color = colorForEntry(entry)
        val start = logBuffer.length
        logBuffer.append(line).append(StringDecoder.decode(-343510179046448L))
        logBuffer.setSpan(
            ForegroundColorSpan(color),
            start, logBuffer.length - 1,
            0
        )
    }

    private fun levelLabel(level: Char) = when(level) {
        'E' -> StringDecoder.decode(-347208145888304L)
        'W' -> StringDecoder.decode(-347221030790192L)
        'I' -> StringDecoder.decode(-347233915692080L)
        else -> StringDecoder.decode(-347246800593968L)
    }

    private fun colorForEntry(entry: LogBuffer.LogEntry): Int {
        val m = entry.body
        return when {
            entry.severity == 'E'                              -> COLOR_ERROR
            entry.severity == 'W' && (m.contains(StringDecoder.decode(-347259685495856L)) || m.contains(StringDecoder.decode(-347285455299632L))) -> COLOR_WARN_HIGHLIGHT
            entry.severity == 'W'                              -> COLOR_WARN
            m.contains(StringDecoder.decode(-347294045234224L)) || m.contains(StringDecoder.decode(-347302635168816L)) -> COLOR_DEFAULT
            m.contains(StringDecoder.decode(-347362764710960L)) || m.contains(StringDecoder.decode(-347375649612848L)) -> COLOR_DEBUG
            entry.severity == 'I'                              -> COLOR_INFO
            else                                               -> COLOR_VERBOSE
        }
    }

    /**
     * The warning filter also shows errors; an 'I' entry is hidden under both the warning and
     * error filters.
     */
    private fun shouldShowEntry(entry: LogBuffer.LogEntry): Boolean = when(filterMode) {
        FILTER_ERROR   -> entry.severity == 'E'
        FILTER_WARNING -> entry.severity == 'W' || entry.severity == 'E'
        else           -> true
    }

    /**
     * Restyles all three chips so exactly the chosen one looks selected; on the errors tab the new
     * mode only takes effect at the next logcat selection, which reloads the buffer.
     */
    private fun applyFilter(filter: Int, all: TextView, warn: TextView, err: TextView) {
        filterMode = filter
        listOf(all to FILTER_ALL, warn to FILTER_WARNING, err to FILTER_ERROR).forEach { (v, m) ->
            val sel = m == filter
            v.setTextColor(colorOf(if (sel) -343424279700528L else -343467229373488L))
            v.setBackgroundColor(if (sel) 0x33FB8C00.toInt() else 0x22FFFFFF.toInt())
        }
        if (currentTab == TAB_LOGCAT) reloadLogBuffer()
    }

    // ============================================================
    //  Export
    // ============================================================

    private fun buildLogContent(): Pair<String, String> {
        // The header timestamp is taken at call time in the default locale.
        val ts = SimpleDateFormat(StringDecoder.decode(-344072819762224L), Locale.getDefault()).format(Date())
        val tab = StringDecoder.decode(if (currentTab == TAB_LOGCAT) -344158719108144L else -344188783879216L)

        val header = buildString {
            append(StringDecoder.decode(-344266093290544L)).append("\n")
            append(StringDecoder.decode(-344545266164784L)).append(tab).append("]\n")
            append(StringDecoder.decode(-344734244725808L)).append(ts).append("\n")
            // Records the Android release with its SDK level, and the device manufacturer and
            // model.
            append(StringDecoder.decode(-344850208842800L)).append("${android.os.Build.VERSION.RELEASE}${StringDecoder.decode(-344897453483056L)}${android.os.Build.VERSION.SDK_INT})").append("\n")
            append(StringDecoder.decode(-345030597469232L)).append("${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}").append("\n")
            append(StringDecoder.decode(-345146561586224L)).append("\n")
            append("\n")
        }

        // Exporting the logcat tab writes every buffered entry whatever the filter, using the raw
        // severity character instead of levelLabel.
        val body = if (currentTab == TAB_LOGCAT) {
            LogBuffer.getEntries().joinToString(StringDecoder.decode(-345537403610160L)) {
                "${it.time} ${it.severity}${StringDecoder.decode(-342973308134448L)}${it.body}"
            }
        } else {
            ErrorLog.readLogSummary(context).ifBlank { StringDecoder.decode(-345545993544752L) }
        }

        // The filename uses its own Date(), separate from the header timestamp.
        val filename = StringDecoder.decode(-345653367727152L) +
            SimpleDateFormat(StringDecoder.decode(-345704907334704L), Locale.getDefault()).format(Date()) +
            StringDecoder.decode(-345773626811440L)
        return (header + body) to filename
    }

    /**
     * Writes the export into a subdirectory of internal storage, then shares it through a content
     * URI from FileProvider. The authority must match a provider declared by the app, and the
     * read-grant flag lets the chosen app open the file. Any exception is reported in a toast.
     */
    private fun shareLogFile() {
        try {
            val (content, filename) = buildLogContent()
            val ts = SimpleDateFormat(StringDecoder.decode(-346400692036656L), Locale.getDefault()).format(Date())

            val exportDir = File(context.filesDir, StringDecoder.decode(-346486591382576L))
            exportDir.mkdirs()
            // A file with the same name from an earlier export is overwritten.
            val logFile = File(exportDir, filename)
            logFile.writeText(content, Charsets.UTF_8)

            val authority = context.packageName + StringDecoder.decode(-346508066219056L)
            val uri = FileProvider.getUriForFile(context, authority, logFile)

            val shareIntent = Intent(StringDecoder.decode(-346568195761200L)).apply {
                type = StringDecoder.decode(-346684159878192L)
                putExtra(StringDecoder.decode(-346731404518448L), uri)
                putExtra(StringDecoder.decode(-346851663602736L), StringDecoder.decode(-346976217654320L) + ts)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, StringDecoder.decode(-347057822032944L)))
        } catch (e: Exception) {
            Toast.makeText(context, StringDecoder.decode(-347117951575088L) + e.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun exportLogToDownloads() {
        try {
            val (content, filename) = buildLogContent()

            // Below Android Q the file is written directly into the public Downloads directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                dir.mkdirs()
                File(dir, filename).writeText(content, Charsets.UTF_8)
                Toast.makeText(context, StringDecoder.decode(-346220303410224L) + filename,
                    Toast.LENGTH_LONG).show()
                return
            }

            // On Q and later the entry is inserted through MediaStore with a third column set to
            // 1; after the bytes are written, it is reset to 0.
            val cv = ContentValues().apply {
                put(StringDecoder.decode(-345795101647920L), filename)
                put(StringDecoder.decode(-345855231190064L), StringDecoder.decode(-345898180863024L))
                put(StringDecoder.decode(-345945425503280L), 1)
            }
            val uri = context.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv
            )
            // A null insert result ends the export with a toast before anything is written.
            if (uri == null) { Toast.makeText(context, StringDecoder.decode(-345992670143536L), Toast.LENGTH_LONG).show(); return }

            // use closes the stream even if the write throws.
            context.contentResolver.openOutputStream(uri)?.use { out ->
                out.write(content.toByteArray(Charsets.UTF_8))
            }
            cv.clear()
            cv.put(StringDecoder.decode(-346173058769968L), 0)
            context.contentResolver.update(uri, cv, null, null)
            Toast.makeText(context, StringDecoder.decode(-346220303410224L) + filename,
                Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(context, StringDecoder.decode(-346319087658032L) + e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only the panel's view and buffer are emptied; LogBuffer keeps its entries, so the next
     * reload from a tab or filter change shows them again.
     */
    private fun clearLog() {
        logBuffer.clear(); logBuffer.clearSpans()
        entryCount = 0
        logContent?.text = StringDecoder.decode(-343694862640176L)
        logCount?.text = StringDecoder.decode(-343699157607472L)
    }

    /**
     * Item 0 saves to Downloads and item 1 opens the share chooser.
     */
    private fun showExportMenu() {
        val items = arrayOf(StringDecoder.decode(-343883841201200L), StringDecoder.decode(-343974035514416L))
        android.app.AlertDialog.Builder(context)
            .setTitle(StringDecoder.decode(-344016985187376L))
            .setItems(items) { _, which ->
                when (which) {
                    0 -> exportLogToDownloads()
                    1 -> shareLogFile()
                }
            }
            .show()
    }

}
