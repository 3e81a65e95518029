/*
 * Shows channel groups fetched from the selected source's URL as Leanback rows, with a shimmer
 * overlay while loading and a centered text view when nothing loads. The activity-scoped
 * MainViewModel drives it: a new source calls showLoadingState, then after 150 ms loadData fetches
 * on the IO dispatcher and parses JSON into groups. filterAndRebuildRows then narrows those groups
 * by the ChannelCategoryFilter rules and the search query, and buildRows fills the rows adapter
 * and fades the shimmer out. The fields groups, currentUrl and searchQuery are shared state read
 * by every rebuild, and onResume reruns the filter when the Preferences isLocked value differs
 * from the one the last rebuild used. Clicks route to series detail, a web player or
 * PlayerActivity, and the clicked row's channels are passed along for channel surfing.
 */
package com.google.android.suffixed.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.activities.SeriesDetailActivity
import com.google.android.suffixed.activities.WebPlayerActivity
import com.google.android.suffixed.adapters.ChannelCardPresenter
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.models.ChannelGroup
import com.google.android.suffixed.models.SourceItem
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.utils.Remote
import com.google.android.suffixed.utils.WatchHistory
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChannelCategoryFilter
import unnamed.ChannelPresenter
import unnamed.IntegrityGuard
import unnamed.JsonStash
import unnamed.StringDecoder
import unnamed.UnclippedRowPresenter

class TvBrowseFragment : RowsSupportFragment() {

    /**
     * Scoped to the activity, so the selected source and query come from the same ViewModel
     * instance that the activity's other fragments use.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Created once per fragment instance and set as the adapter in onCreate; rebuilds clear and
     * refill it rather than replacing it.
     */
    private val rowsAdapter = ArrayObjectAdapter(UnclippedRowPresenter().apply {
        shadowEnabled = false
        headerPresenter = TvHeaderPresenter()
    })
    /**
     * Last non-empty parsed result, unfiltered; every rebuild starts from it, so a search or lock
     * change needs no refetch. While empty, onSourceChanged always reloads and onResume skips its
     * check.
     */
    private var groups = listOf<ChannelGroup>()
    /**
     * URL of the latest load, set in loadData before its fetch; used to skip reloads, drop stale
     * fetch results, and key the player and watch-history lookups.
     */
    private var currentUrl: String = StringDecoder.b(-205521469760560L)
    private var searchQuery: String = StringDecoder.b(-205525764727856L)
    /**
     * The Leanback rows view; hidden while loading or empty. It and the two overlay views are
     * nulled in onDestroyView, so late animation callbacks find nothing to change.
     */
    private var contentView: View? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var emptyView: View? = null
    /**
     * Runs the delayed load on the main thread; onDestroyView removes all of its pending
     * callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Preferences isLocked value read by the last rebuild; null until the first rebuild.
     */
    private var lastFilterSetting: Boolean? = null
    /**
     * Position of the focused row in the adapter, kept by updateSelectedIndex; 0 when it cannot be
     * resolved.
     */
    private var selectedRowIndex: Int = 0

    /**
     * Check if the current focus is at the first position in the focused row.
     */
    fun isFocusAtRowStart(): Boolean {
        // With no focused view under this fragment, there is no row start to report.
        val focusedView = view?.findFocus() ?: return false
        // Walk up the view hierarchy to find the HorizontalGridView that holds the focused item
        var current: View? = focusedView
        while (current != null) {
            if (current is HorizontalGridView) {
                // Returns on the first HorizontalGridView met while walking up from the focused
                // card, which is the row holding that card.
                return current.selectedPosition == 0
            }
            current = current.parent as? View
        }
        return false
    }

    /**
     * Check if the currently selected row is the first (topmost) row.
     */
    fun isOnFirstRow(): Boolean = selectedRowIndex <= 0

    /**
     * Request focus on the content (rows) and select the first row.
     */
    fun focusContent(): Boolean {
        if (view?.requestFocus() == true) {
            // Posting defers the smooth scroll to row 0 until after the focus request has been
            // handled.
            view?.post { setSelectedPosition(0, true) }
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        IntegrityGuard.checkIntegrity(requireContext())

        adapter = rowsAdapter

        IntegrityGuard.checkIntegrity(requireContext())

        // Gets the clicked item together with its row; handleChannelClick ignores anything that is
        // not a Channel.
        setOnItemViewClickedListener { holder, item, rowHolder, row ->
            handleChannelClick(holder, item, rowHolder, row)
        }

        // Row selection keeps selectedRowIndex current for isOnFirstRow.
        setOnItemViewSelectedListener { _, _, rowHolder, _ ->
            updateSelectedIndex(rowHolder)
        }

        // Start at row 0 without scrolling
        setSelectedPosition(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Leanback view is wrapped in a FrameLayout so the shimmer and empty views, added
        // after it, draw on top of it.
        val rowsView = super.onCreateView(inflater, container, savedInstanceState)
        contentView = rowsView

        val wrapper = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        rowsView?.let { wrapper.addView(it) }

        // Shimmer overlay
        (inflater.inflate(R.layout.shimmer_tv_content, wrapper, false) as? ShimmerFrameLayout)?.apply {
            visibility = View.GONE
            wrapper.addView(this)
            shimmerLayout = this
        }

        // Empty state
        emptyView = TextView(requireContext()).apply {
            text = StringDecoder.b(-205714743288880L)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            textSize = 18f
            gravity = Gravity.CENTER
            // Padding is in raw pixels, not scaled by density.
            setPadding(64, 64, 64, 64)
            visibility = View.GONE
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            wrapper.addView(this)
        }

        return wrapper
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pad the start edge and let focused cards draw outside the grid bounds
        verticalGridView?.apply {
            // Converts 8 dp to pixels, rounding by adding 0.5 before truncating; at density 1.33
            // that is 10.64 + 0.5 = 11.14, giving 11.
            val horizontalPadding = (8 * resources.displayMetrics.density + 0.5f).toInt()
            setPaddingRelative(
                horizontalPadding,
                paddingTop,
                paddingEnd,
                paddingBottom
            )
            // With clipping off, focused cards that grow can draw into the padding and over
            // neighbouring rows.
            clipToPadding = false
            clipChildren = false
        }

        // Bound to the view lifecycle, so a recreated view receives the current source again;
        // onSourceChanged skips the reload when that URL is already loaded.
        viewModel.selectedSource.observe(viewLifecycleOwner) { source ->
            onSourceChanged(source)
        }

        viewModel.query.observe(viewLifecycleOwner) { q ->
            val newQuery = q ?: StringDecoder.b(-204486382642224L)
            // Rebuilds only when the text changed, so redelivery of the same query after the view
            // is recreated does nothing.
            if (searchQuery != newQuery) {
                searchQuery = newQuery
                filterAndRebuildRows()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending delayed loadData so it cannot start a coroutine on a destroyed view
        // lifecycle.
        mainHandler.removeCallbacksAndMessages(null)
        shimmerLayout = null
        contentView = null
        emptyView = null
    }

    override fun onResume() {
        super.onResume()
        if (groups.isNotEmpty()) {
            // Catches an isLocked change made while this screen was paused; a rebuild costs no
            // network call.
            val currentLock = Preferences(requireContext()).isLocked
            if (currentLock != lastFilterSetting) {
                filterAndRebuildRows()
            }
        }
    }

    private fun onSourceChanged(source: SourceItem?) {
        // A null source leaves the current rows as they are.
        if (source == null) return
        // Only reload if URL actually changed or no data loaded yet
        if (source.url != currentUrl || groups.isEmpty()) {
            // Rows are cleared and the shimmer starts at once; if sources change twice within 150
            // ms, both loads run, and the first result is dropped because currentUrl already holds
            // the second URL.
            showLoadingState()
            mainHandler.postDelayed({
                loadData(source)
            }, 150)
        }
    }

    private fun loadData(source: SourceItem) {
        // Set before the fetch, so a newer loadData overwrites it, and the older result fails the
        // URL check when it arrives.
        currentUrl = source.url
        // Hides an empty view left by an earlier failed load.
        setEmptyViewVisible(false)
        // The view's lifecycleScope cancels the fetch and parse if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Gson returns null for an empty response, so toList() throws inside runCatching and
            // the empty view is shown instead of crashing. A source switched away from while it
            // loads is dropped, so the newer source's rows stay.
            runCatching {
                // The network call runs on the IO dispatcher, and the parse and UI work resume on
                // the main thread.
                val json = withContext(Dispatchers.IO) {
                    Remote.fetchUrl(source.url)
                }
                Gson().fromJson(json, Array<ChannelGroup>::class.java).toList()
            }.also { if (source.url != currentUrl) return@launch }.onSuccess { arr: List<ChannelGroup> ->
                if (arr.isEmpty()) {
                    fadeOutShimmer()
                    setEmptyViewVisible(true)
                } else {
                    groups = arr
                    filterAndRebuildRows()
                }
            }.onFailure {
                // Network errors and malformed JSON end the same way as an empty list.
                fadeOutShimmer()
                setEmptyViewVisible(true)
            }
        }
    }

    private fun filterAndRebuildRows() {
        // Saved so onResume can tell whether the preference changed after this rebuild.
        lastFilterSetting = Preferences(requireContext()).isLocked
        // When isLocked is true, blocked groups and channels are kept; when it is false or unset,
        // they are removed.
        val isAdminUnlocked = lastFilterSetting == true

        // Step 1: Filter groups by blocked group names
        val filteredGroups = groups.filter { group ->
            isAdminUnlocked || !ChannelCategoryFilter.isBlockedGroup(group.name)
        }

        // Step 2: Apply search query and blocked-protection per channel
        val searchFiltered = filteredGroups.mapNotNull { group ->
            val filteredList = group.lista.filter { channel ->
                when {
                    // The block rule is checked first, so a blocked channel is removed even when
                    // it matches the query.
                    !isAdminUnlocked && ChannelCategoryFilter.isBlockedChannel(channel) -> false
                    // Case-insensitive substring match, so "news" matches "World NEWS"; a null
                    // name counts as empty and drops out under any non-blank query, while a blank
                    // query keeps every channel.
                    searchQuery.isNotBlank() && !channel.name.orEmpty().contains(searchQuery, ignoreCase = true) -> false
                    else -> true
                }
            }
            // Only keep groups that still have channels after filtering
            if (filteredList.isNotEmpty()) {
                // Copies the group with only the matching channels, so the stored groups are left
                // untouched.
                group.copy(lista = filteredList)
            } else null
        }

        // Step 3: Hide groups that became completely empty after filtering
        val finalGroups = searchFiltered.filter { group ->
            isAdminUnlocked || group.lista.isNotEmpty()
        }

        // Every group passed on holds at least one channel.
        buildRows(finalGroups)
    }

    private fun buildRows(filteredGroups: List<ChannelGroup>) {
        // Clearing first keeps rows from the previous build from piling up.
        rowsAdapter.clear()

        // Reads isLocked again and reapplies the channel block rule to the first row's pool.
        val adminUnlocked = Preferences(requireContext()).isLocked

        // Row of up to five channels picked from all groups
        val allChannels = filteredGroups.flatMap { it.lista }
            .filter { adminUnlocked || !ChannelCategoryFilter.isBlockedChannel(it) }
        // With no channels left, neither this row nor any group row is added.
        if (allChannels.isNotEmpty()) {
            // A fresh random pick of at most five is made on every rebuild, including each query
            // change; fewer than five channels are all shown, shuffled.
            val topChannels = allChannels.shuffled().take(5)
            // Header id -1 keeps this row apart from group rows, whose ids start at 0.
            val firstRowHeader = HeaderItem(-1L, StringDecoder.b(-206303153808432L))
            val adapter = ArrayObjectAdapter(ChannelPresenter(groupMode = true))
            topChannels.forEach { adapter.add(it) }
            rowsAdapter.add(ListRow(firstRowHeader, adapter))
        }

        // Per-group rows
        filteredGroups.forEachIndexed { idx, group ->
            val header = HeaderItem(idx.toLong(), group.name)
            // Each group row's presenter gets that group's mode and name.
            val adapter = ArrayObjectAdapter(ChannelCardPresenter(group.mode, group.name))
            group.lista.forEach { adapter.add(it) }
            rowsAdapter.add(ListRow(header, adapter))
        }

        // Fade out shimmer instead of hiding abruptly
        fadeOutShimmer()
    }

    private fun showLoadingState() {
        rowsAdapter.clear()
        // The content stays hidden until fadeOutShimmer's end action shows it.
        contentView?.visibility = View.GONE
        shimmerLayout?.apply {
            visibility = View.VISIBLE
            // Alpha is reset to 0 so the 200 ms fade-in always starts from invisible, even after
            // an interrupted fade-out.
            alpha = 0f
            animate().alpha(1f).setDuration(200)
                .withStartAction { startShimmer() }
                .start()
        }
    }

    private fun fadeOutShimmer() {
        // With no shimmer view, nothing happens here.
        shimmerLayout?.let { shimmer ->
            shimmer.animate().alpha(0f).setDuration(300)
                .withEndAction {
                    shimmer.stopShimmer()
                    shimmer.visibility = View.GONE
                    // Content appears only after the 300 ms fade ends; contentView is null by then
                    // if the view was destroyed.
                    contentView?.visibility = View.VISIBLE
                }
                .start()
        }
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        // Hiding the empty view does not bring the content back; fadeOutShimmer does that.
        emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) contentView?.visibility = View.GONE
    }

    private fun handleChannelClick(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Non-Channel items are ignored.
        val channel = item as? Channel ?: return
        playChannel(channel, row as? ListRow)
    }

    private fun playChannel(channel: Channel, listRow: ListRow?) {
        val context = requireContext()
        // A missing isMovie flag counts as false.
        val isMovie = channel.isMovie ?: false
        // uri wins over web when both are set.
        val uri = channel.uri ?: channel.web
        // A channel with no address and no seasons does nothing.
        if (uri == null && channel.temporada.isNullOrEmpty()) return

        // Series -> open SeriesDetailActivity
        if (!channel.temporada.isNullOrEmpty()) {
            // Any channel with seasons opens series detail, even if it also has a uri; the channel
            // goes in as JSON along with the source URL.
            val intent = Intent(context, SeriesDetailActivity::class.java).apply {
                putExtra(StringDecoder.b(-206419117925424L), Gson().toJson(channel))
                putExtra(StringDecoder.b(-206470657532976L), currentUrl)
            }
            context.startActivity(intent)
            return
        }

        // The checks above already return whenever uri is null here; this line only narrows its
        // type.
        if (uri == null) return

        // Restore watch position
        val position = WatchHistory.getPositionForUri(context, currentUrl, uri)

        // Web URLs open in WebPlayerActivity
        if (WebPlayerActivity.isWebUrl(uri)) {
            // The web player gets only the address and name, with no DRM data or row list.
            WebPlayerActivity.launch(context, uri, channel.name)
            return
        }

        // Get row items for channel surfing
        val rowChannels = if (listRow?.adapter is ArrayObjectAdapter) {
            // Reads every item of the clicked row, including the random first row, in display
            // order.
            val adapter = listRow.adapter as ArrayObjectAdapter
            (0 until adapter.size()).map { adapter[it] as Channel }
        } else {
            listOf(channel)
        }

        // indexOf relies on equals; a miss returns -1, which is clamped to 0.
        val currentIndex = rowChannels.indexOf(channel).coerceAtLeast(0)
        // For the first row this is its fixed header text; for group rows it is the group name.
        val rowName = listRow?.headerItem?.name

        // Set the row name as category on channels that have none
        val enrichedChannels = if (!rowName.isNullOrBlank()) {
            // Only channels whose category is blank get the row name, through copies, so the
            // adapter's items stay unchanged.
            rowChannels.map { ch ->
                if (ch.category.isNullOrBlank()) ch.copy(category = rowName) else ch
            }
        } else {
            rowChannels
        }

        // The whole row list is stored through JsonStash, not in the intent; the intent carries
        // only the index into it.
        JsonStash.setJson(Gson().toJson(enrichedChannels))

        val intent = Intent(context, PlayerActivity::class.java).apply {
            putExtra(StringDecoder.b(-206981758641200L), channel.name)
            putExtra(StringDecoder.b(-207007528444976L), uri)
            putExtra(StringDecoder.b(-207024708314160L), channel.drm_scheme)
            putExtra(StringDecoder.b(-207071952954416L), channel.drm_license_url)
            putExtra(StringDecoder.b(-207140672431152L), channel.drm_header)
            putExtra(StringDecoder.b(-207187917071408L), channel.location_url)
            putExtra(StringDecoder.b(-207243751646256L), channel.dns)
            // Channel surfing
            putExtra(StringDecoder.b(-207260931515440L), currentIndex)
            putExtra(StringDecoder.b(-207321061057584L), isMovie)
            putExtra(StringDecoder.b(-207359715763248L), currentUrl)
            // The saved watch position for this source and address.
            putExtra(StringDecoder.b(-207389780534320L), position)
            // Playlist info
            putExtra(StringDecoder.b(-207454205043760L), uri)
            putExtra(StringDecoder.b(-207510039618608L), channel.name)
            putExtra(StringDecoder.b(-207570169160752L), channel.drm_license_url)
            putExtra(StringDecoder.b(-207677543343152L), channel.drm_header)
        }
        context.startActivity(intent)
    }

    /** Update selectedRowIndex when user scrolls between rows. */
    private fun updateSelectedIndex(rowViewHolder: RowPresenter.ViewHolder?) {
        // The adapter's indexOf gives -1 for a row it does not hold, which isOnFirstRow counts as
        // the first row; a null holder gives 0.
        selectedRowIndex = rowViewHolder?.let {
            (adapter as? ArrayObjectAdapter)?.indexOf(it.row) ?: 0
        } ?: 0
    }

    /** Row header presenter with white text. */
    class TvHeaderPresenter : RowHeaderPresenter() {
        /**
         * Colors each header's text white once, when its view is created; if no row_header view is
         * found, the default color stays.
         */
        override fun onCreateViewHolder(parent: ViewGroup): RowHeaderPresenter.ViewHolder {
            return super.onCreateViewHolder(parent).apply {
                view.findViewById<TextView>(androidx.leanback.R.id.row_header)?.apply {
                    setTextColor(Color.WHITE)
                }
            } as RowHeaderPresenter.ViewHolder
        }
    }
}
