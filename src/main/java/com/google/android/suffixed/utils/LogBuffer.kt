package com.google.android.suffixed.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The in-app log the player writes and the log panel shows live: the last MAX entries. */
object LogBuffer {
    data class LogEntry(val time: String, val severity: Char, val body: String)

    private const val MAX = 500
    private val entries = ArrayDeque<LogEntry>()
    private val listeners = mutableListOf<(LogEntry) -> Unit>()
    private var total = 0
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    @Synchronized
    fun log(severity: Char, body: String) {
        val entry = LogEntry(timeFormat.format(Date()), severity, body)
        entries.addLast(entry)
        if (entries.size > MAX) entries.removeFirst()
        total++
        listeners.toList().forEach { it(entry) }
    }

    @Synchronized fun getEntries(): List<LogEntry> = entries.toList()

    @Synchronized fun getTotalCount(): Int = total

    @Synchronized fun addListener(listener: (LogEntry) -> Unit) { listeners.add(listener) }

    @Synchronized fun removeListener(listener: (LogEntry) -> Unit) { listeners.remove(listener) }
}
