/*
 * Shows the user's favourites as a vertical list and rebuilds it on creation, on pull-to-refresh
 * and on reloadList. Each load reads FavoriteContentManager, sorts newest first, filters through
 * ChannelCategoryFilter unless Preferences.isLocked is true, converts the items to Channel objects
 * and installs a new FavoriteAdapter. onCreateView must find the views before the first load,
 * since the adapter is attached through recyclerView.
 */
package com.google.android.suffixed.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.suffixed.R
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.Preferences
import unnamed.ChannelCategoryFilter
import unnamed.FavoriteAdapter
import unnamed.StringTable

class MisListasFragment : Fragment() {

    private var swipeRefresh: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: FavoriteAdapter? = null

    private fun loadFavorites() {
        val favorites = FavoriteContentManager.getInstance(requireContext()).getFavorites()
        val prefs = Preferences(requireContext())
        // Holds isLocked; when it is true every favourite is kept, otherwise any item whose name
        // or category ChannelCategoryFilter blocks is dropped.
        val unlocked = prefs.isLocked
        val filtered = favorites
            .sortedWith(FavoriteOrderComparator())
            .filter { item ->
                unlocked || (
                    !ChannelCategoryFilter.containsBlockedName(item.name) &&
                    !ChannelCategoryFilter.isBlockedCategory(item.category)
                    )
            }

        // Only the listed fields are copied; category, description, series and the rest stay at
        // their Channel defaults.
        val channels = ArrayList<Channel>(filtered.size)
        for (f in filtered) {
            channels.add(
                Channel(
                    name = f.name,
                    icon = f.icon,
                    uri = f.uri,
                    location_url = f.location_url,
                    drm_scheme = f.drm_scheme,
                    drm_license_url = f.drm_license_url,
                    drm_header = f.drm_header,
                    dns = f.dns,
                    channelJson = f.channelJson
                )
            )
        }

        // A new adapter replaces the old one on each load, so the list is rebuilt rather than
        // updated in place.
        adapter = FavoriteAdapter(channels, StringTable.decode(-203090518271024L))
        recyclerView?.adapter = adapter
    }

    private fun reloadFavorites() {
        loadFavorites()
        // Stops the spinner the pull gesture started; reloadList skips this because it is not tied
        // to a refresh.
        swipeRefresh?.isRefreshing = false
    }

    fun reloadList() {
        loadFavorites()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_mis_listas, container, false)

        swipeRefresh = root.findViewById(R.id.swipeRefresh)
        recyclerView = root.findViewById(R.id.rvFavorites)

        swipeRefresh?.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        swipeRefresh?.setOnRefreshListener {
            reloadFavorites()
        }

        recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        loadFavorites()
        return root
    }

    // Newest first
    private class FavoriteOrderComparator : Comparator<FavoriteContentManager.FavoriteItem> {
        override fun compare(a: FavoriteContentManager.FavoriteItem, b: FavoriteContentManager.FavoriteItem): Int {
            // Arguments are swapped, so a larger addedAt sorts earlier: with a at 200 and b at 100
            // this compares 100 to 200, gets a negative result and puts a first.
            return compareValues(b.addedAt, a.addedAt)
        }
    }
}
