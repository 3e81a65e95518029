/*
 * Shows the user's favorites as a vertical list, newest first, and starts playback when a row is
 * tapped. Each reload reads favorites from FavoriteContentManager and drops blocked names and
 * categories unless Preferences reports the locked state. It then maps the rest to Channel rows
 * and installs a fresh ChannelListAdapter. A tap is routed by the favorite's stored JSON to one of
 * three play paths: two may put JSON into JsonStash before starting PlayerActivity, and web
 * addresses go to WebPlayerActivity. The public focus helpers return false until onCreateView has
 * stored the RecyclerView and after onDestroyView clears it.
 */
package com.google.android.suffixed.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.activities.WebPlayerActivity
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.utils.WatchHistory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.ChannelCategoryFilter
import unnamed.ChannelListAdapter
import unnamed.JsonStash
import unnamed.StringDecoder

class FavoritosFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private val gson = Gson()
    /**
     * Captures the generic List<Channel> type so Gson can build a typed list in playFavoriteItem;
     * a plain class literal would lose the element type.
     */
    private val channelListType = object : TypeToken<List<Channel>>() {}.type

    /**
     * Returns true whenever the list exists, even if focus is only queued: when row 0 has no view
     * holder yet, because the adapter is unset or not laid out, the request is posted for a later
     * retry through requestFirstFocus.
     */
    fun requestFocusFirstItem(): Boolean {
        val rv = recyclerView ?: return false
        val firstHolder = rv.findViewHolderForAdapterPosition(0)
        val firstView = firstHolder?.itemView
        if (firstView != null) {
            firstView.requestFocus()
        } else {
            rv.post { requestFirstFocus(rv) }
        }
        return true
    }

    /**
     * True only when row 0 is fully visible and the focused child is row 0; any other layout
     * manager, or no focused child, gives false.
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
        val view = inflater.inflate(R.layout.fragment_favoritos, container, false)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        // The !! makes a layout without rvFavorites throw here rather than later.
        val rv = view.findViewById<RecyclerView>(R.id.rvFavorites)!!
        rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView = rv

        swipeRefresh?.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        swipeRefresh?.setOnRefreshListener {
            reloadThenStopRefresh(this)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    override fun onResume() {
        super.onResume()
        reload()
        // The 100 ms delay gives the adapter just set by reload time to lay out rows, so
        // focusFirstItemOrList can find row 0; if it can't, it focuses the list itself.
        recyclerView?.postDelayed({ focusFirstItemOrList(this) }, 100)
    }

    fun reloadFavorites() {
        reload()
    }

    private fun reload() {
        val mgr = FavoriteContentManager.getInstance(requireContext())
        val prefs = Preferences(requireContext())
        // When locked, the filter keeps every favorite; when not locked, a favorite is dropped if
        // its name contains a blocked name or its category is blocked.
        val isLocked = prefs.isLocked
        val sorted = mgr.getFavorites().sortedWith(FavoriteOrderComparator())
        val filtered = sorted.filter { item ->
            if (isLocked) {
                true
            } else {
                val matchName = ChannelCategoryFilter.containsBlockedName(item.name)
                !(matchName || ChannelCategoryFilter.isBlockedCategory(item.category))
            }
        }
        // Keyed by uri for the click handler; if two favorites share a uri, associateBy keeps the
        // later one, which after the newest-first sort is the older.
        val favMap = filtered.associateBy { it.uri }

        // Rows copy only these fields; the click handler maps back through favMap by uri to
        // recover isSeries and channelJson.
        val channels = filtered.map { fav ->
            Channel(
                name = fav.name,
                icon = fav.icon,
                category = fav.category,
                description = fav.description,
                uri = fav.uri,
                location_url = fav.location_url,
                drm_scheme = fav.drm_scheme,
                drm_license_url = fav.drm_license_url,
                drm_header = fav.drm_header,
                dns = fav.dns
            )
        }

        // The adapter is replaced on every reload rather than updated in place.
        recyclerView?.adapter = ChannelListAdapter(channels, StringDecoder.decode(-194565008188464L)) { channel, _ ->
            val fav = favMap[channel.uri]
            val json = fav?.channelJson

            // Example: a series favorite with non-blank JSON goes to playFavoriteItem, a
            // non-series one with JSON goes to playFavoriteChannel, and a favorite with null or
            // blank JSON, or a row whose uri matches no favorite, plays the bare Channel.
            when {
                fav != null && fav.isSeries && !json.isNullOrBlank() -> {
                    playFavoriteItem(fav, channel.name)
                }
                fav != null && !json.isNullOrBlank() -> {
                    playFavoriteChannel(fav, channel)
                }
                else -> {
                    playChannel(channel)
                }
            }
        }
    }

    // ===== Ordenamiento =====
    private class FavoriteOrderComparator : Comparator<FavoriteContentManager.FavoriteItem> {
        /**
         * Descending by addedAt: with a.addedAt 200 and b.addedAt 100, compareValues(100, 200) is
         * negative, so a sorts before b.
         */
        override fun compare(a: FavoriteContentManager.FavoriteItem, b: FavoriteContentManager.FavoriteItem): Int {
            // Más reciente primero
            return compareValues(b.addedAt, a.addedAt)
        }
    }

    // ===== Reproducción =====
    private fun playFavoriteItem(item: FavoriteContentManager.FavoriteItem, displayNameOverride: String?) {
        // Any parse failure, such as malformed JSON, becomes an empty list and takes the
        // single-channel fallback below.
        val epList: List<Channel> = try {
            gson.fromJson(item.channelJson, channelListType)
        } catch (e: Exception) {
            emptyList()
        }

        // The fallback plays only a name and uri, preferring the row's display name over the
        // stored one.
        if (epList.isEmpty()) {
            playChannel(
                Channel(
                    name = displayNameOverride ?: item.name,
                    uri = item.uri
                )
            )
            return
        }

        // stash JSON de la lista
        JsonStash.setJson(item.channelJson!!)

        // Null episode uris become empty strings so the list lines up index for index with epList
        // for the history lookup.
        val allUris = epList.map { it.uri.orEmpty() }
        // The resume lookup needs API 26; older devices always start at episode 0.
        val startIndex = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WatchHistory.findFirstResumeIndex(requireContext(), allUris)
        } else 0

        // getOrNull guards an index past the list end: startIndex 5 on a 3-episode list gives
        // null, and playback falls back to item.uri.
        val target = epList.getOrNull(startIndex)
        // With neither uri, nothing plays.
        val uriToPlay = target?.uri ?: item.uri ?: return

        // Extras carry the uri, the display name, the start index, a false flag and a fixed string
        // under keys from StringDecoder; playFavoriteChannel sends a similar set with index 0 and
        // the flag true.
        val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
            putExtra(StringDecoder.decode(-194900015637552L), uriToPlay)
            putExtra(StringDecoder.decode(-194917195506736L), displayNameOverride)
            putExtra(StringDecoder.decode(-194942965310512L), startIndex)
            putExtra(StringDecoder.decode(-195003094852656L), false)
            putExtra(StringDecoder.decode(-195041749558320L), StringDecoder.decode(-195071814329392L))
        }
        startActivity(intent)
    }

    private fun playFavoriteChannel(item: FavoriteContentManager.FavoriteItem, channel: Channel) {
        // Priority is the favorite's uri, then the row's uri, then its web address; with none,
        // nothing plays.
        val uriToPlay = item.uri ?: channel.uri ?: channel.web ?: return

        val urlChecker = WebPlayerActivity.Companion
        // Web addresses skip JsonStash and PlayerActivity entirely.
        if (urlChecker.isWebUrl(uriToPlay)) {
            urlChecker.openInWebPlayer(requireContext(), uriToPlay, channel.name)
            return
        }

        // stash JSON como arreglo
        val jsonArray = item.channelJson!!.trim().let {
            // Text not starting with the StringDecoder prefix is wrapped in square brackets, so a
            // single stored object is stashed as a one-element array.
            if (it.startsWith(StringDecoder.decode(-195187778446384L))) it else "[$it]"
        }
        JsonStash.setJson(jsonArray)

        val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
            putExtra(StringDecoder.decode(-195196368380976L), uriToPlay)
            putExtra(StringDecoder.decode(-195213548250160L), channel.name)
            putExtra(StringDecoder.decode(-195239318053936L), 0)
            putExtra(StringDecoder.decode(-195299447596080L), true)
            putExtra(StringDecoder.decode(-195338102301744L), StringDecoder.decode(-195368167072816L))
        }
        startActivity(intent)
    }

    /**
     * Unlike the favorite paths, nothing is stashed; the stream details travel as extras instead.
     */
    private fun playChannel(channel: Channel) {
        val uri = channel.uri ?: channel.web ?: return

        val urlChecker = WebPlayerActivity.Companion
        if (urlChecker.isWebUrl(uri)) {
            urlChecker.openInWebPlayer(requireContext(), uri, channel.name)
        } else {
            val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
                putExtra(StringDecoder.decode(-195484131189808L), uri)
                putExtra(StringDecoder.decode(-195501311058992L), channel.name)
                putExtra(StringDecoder.decode(-195527080862768L), true)
                // DRM and location extras are added only when non-null and the dns extra only when
                // true, so otherwise the player finds them absent.
                channel.drm_scheme?.let { putExtra(StringDecoder.decode(-195565735568432L), it) }
                channel.drm_license_url?.let { putExtra(StringDecoder.decode(-195612980208688L), it) }
                channel.drm_header?.let { putExtra(StringDecoder.decode(-195681699685424L), it) }
                channel.location_url?.let { putExtra(StringDecoder.decode(-195728944325680L), it) }
                if (channel.dns) putExtra(StringDecoder.decode(-195784778900528L), true)
            }
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Runs as the posted retry: focuses row 0 if it is laid out by then, else the RecyclerView
         * itself.
         */
        private fun requestFirstFocus(rv: RecyclerView) {
            val holder = rv.findViewHolderForAdapterPosition(0)
            (holder?.itemView ?: rv).requestFocus()
        }

        // Enfoca el primer elemento, o la lista si aún no existe
        private fun focusFirstItemOrList(fragment: FavoritosFragment) {
            // Reads the fragment's field when the delayed task runs, so after onDestroyView the
            // field is null and nothing is focused.
            val rv = fragment.recyclerView
            (rv?.findViewHolderForAdapterPosition(0)?.itemView ?: fragment.recyclerView)?.requestFocus()
        }

        private fun reloadThenStopRefresh(fragment: FavoritosFragment) {
            // reload finishes synchronously, so the spinner can be cleared right after it.
            fragment.reload()
            fragment.swipeRefresh?.isRefreshing = false
        }
    }
}
