/*
 * Shows the watch history as a vertical list with one row per group, in the order WatchHistory
 * returns entries. loadHistory runs on resume and on swipe refresh, drops blocked entries unless
 * Preferences reports the locked state, and installs a fresh HistoryAdapter; it and onResume
 * require API 26. Blocking checks the entry name and a field that parseChannelField reads from the
 * entry's stored channel JSON. The focus helpers work as on the favorites screen, returning false
 * until onCreateView stores the RecyclerView and after onDestroyView clears it.
 */
package com.google.android.suffixed.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.suffixed.R
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.utils.WatchEntry
import com.google.android.suffixed.utils.WatchHistory
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ChannelCategoryFilter
import unnamed.HistoryAdapter
import unnamed.StringDecoder

class HistorialFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Returns true whenever the list exists; if row 0 has no view holder yet, focus is retried
     * through a posted task that falls back to the list.
     */
    fun requestFirstItemFocus(): Boolean {
        val rv = recyclerView ?: return false
        val firstHolder = rv.findViewHolderForAdapterPosition(0)
        val firstView = firstHolder?.itemView
        if (firstView != null) {
            firstView.requestFocus()
        } else {
            rv.post { requestFocusFirstView(rv) }
        }
        return true
    }

    /**
     * True only when row 0 is fully visible and holds focus; a non-linear layout manager or no
     * focused child gives false.
     */
    fun isFirstItemFocused(): Boolean {
        val rv = recyclerView ?: return false
        val lm = rv.layoutManager as? LinearLayoutManager ?: return false
        val focused = rv.focusedChild ?: return false
        val pos = rv.getChildAdapterPosition(focused)
        return lm.findFirstCompletelyVisibleItemPosition() == 0 && pos == 0
    }
    /** Permite escape del foco */
    fun allowsFocusEscape(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_historial, container, false)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        // The !! makes a layout without rvHistory throw here.
        val rv = view.findViewById<RecyclerView>(R.id.rvHistory)!!
        rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView = rv

        swipeRefresh?.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        swipeRefresh?.setOnRefreshListener { reloadThenStopRefresh(this) }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onResume() {
        super.onResume()
        loadHistory()
        // The 100 ms delay lets the new adapter lay out rows before focus moves to row 0, or to
        // the list if row 0 is still missing.
        recyclerView?.postDelayed({ focusFirstItemOrList(this) }, 100)
    }

    fun reloadHistory() {
        loadHistory()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun loadHistory() {
        // Entries are kept in the order returned; nothing here re-sorts them.
        val entries = WatchHistory.loadAllEntries(requireContext())
        val prefs = Preferences(requireContext())
        val isLocked = prefs.isLocked

        // Agrupar por key estable (sin reordenar), filtrando bloqueados
        val seen = HashSet<String>()
        val nonBlocked = ArrayList<WatchEntry>()
        for (e in entries) {
            val gk = WatchHistory.getGroupKey(e)
            // Entries with a group key get a key built from one prefix plus that key; entries
            // without one use another prefix plus their uri.
            val key = gk?.let { StringDecoder.decode(-196089721578544L) + it }
                ?: StringDecoder.decode(-196102606480432L) + e.uri
            val matchName = ChannelCategoryFilter.containsBlockedName(e.name)
            val isBlocked = matchName || ChannelCategoryFilter.isBlockedCategory(parseChannelField(e))
            // Blocked entries are skipped before dedup, so they claim no key: entries A (group g,
            // blocked) then B (group g, allowed) show B when unlocked, while locked shows only A.
            if (isLocked || !isBlocked) {
                // HashSet.add returns false for a repeated key, so only the first kept entry of
                // each group is shown.
                if (seen.add(key)) nonBlocked.add(e)
            }
        }

        recyclerView?.adapter = HistoryAdapter(nonBlocked, StringDecoder.decode(-196115491382320L))
    }

    // Helpers
    private fun parseChannelField(e: WatchEntry): String? {
        // Returns null for missing JSON, a parse error or a blank field.
        val raw = e.channelJson ?: return null
        return try {
            val t = raw.trim()
            // Text starting with the StringDecoder prefix is parsed as a JSONArray and its first
            // object used, so an empty array gives null; anything else is parsed as a single
            // object.
            val obj = if (t.startsWith(StringDecoder.decode(-196149851120688L))) JSONArray(t).optJSONObject(0) else JSONObject(t)
            obj?.optString(StringDecoder.decode(-196158441055280L))?.takeIf { it.isNotBlank() }
        } catch (ex: Exception) { null }
    }

    companion object {
        private fun requestFocusFirstView(rv: RecyclerView) {
            val holder = rv.findViewHolderForAdapterPosition(0)
            (holder?.itemView ?: rv).requestFocus()
        }

        // Enfoca el primer elemento, o la lista si aún no existe
        private fun focusFirstItemOrList(fragment: HistorialFragment) {
            // Reads the field when the delayed task runs, so after onDestroyView nothing is
            // focused.
            val rv = fragment.recyclerView
            (rv?.findViewHolderForAdapterPosition(0)?.itemView ?: fragment.recyclerView)?.requestFocus()
        }

        private fun reloadThenStopRefresh(fragment: HistorialFragment) {
            // loadHistory finishes synchronously, so the spinner can be cleared right after it.
            fragment.loadHistory()
            fragment.swipeRefresh?.isRefreshing = false
        }
    }
}
