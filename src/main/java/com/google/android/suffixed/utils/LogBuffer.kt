/*
 * Keeps a bounded in-memory log. log timestamps each line, appends it and drops the oldest past
 * 500, while counting every line ever logged. Listeners run on the logging thread after the lock
 * is released.
 */
package com.google.android.suffixed.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** The player's in-memory log: the last MAX_ENTRIES lines, with listeners told of each new one. */
object LogBuffer {
    data class LogEntry(val time: String, val severity: Char, val body: String)

    private const val MAX_ENTRIES = 500
    private val entries = ArrayDeque<LogEntry>()
    private val listeners = CopyOnWriteArrayList<(LogEntry) -> Unit>()
    private var totalCount = 0

    fun log(severity: Char, message: String) {
        val entry = LogEntry(SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date()), severity, message)
        synchronized(this) {
            entries.addLast(entry)
            // totalCount keeps growing past the cap, so after 600 logs it reads 600 while only 500
            // entries remain.
            if (entries.size > MAX_ENTRIES) entries.removeFirst()
            totalCount++
        }
        listeners.forEach { it(entry) }
    }

    fun getEntries(): List<LogEntry> = synchronized(this) { entries.toList() }

    fun getTotalCount(): Int = synchronized(this) { totalCount }

    fun addListener(listener: (LogEntry) -> Unit) { listeners.add(listener) }

    fun removeListener(listener: (LogEntry) -> Unit) { listeners.remove(listener) }
}
