/*
 * Downloads a JSON list of channel groups for the selected source and shows them as category
 * chips, a featured-channel banner and a filtered list of groups. In onViewCreated, a ViewModel
 * query change triggers a refilter, and a source selection cross-fades to a shimmer placeholder
 * and then calls loadSource after a delay. loadSource fetches on the IO dispatcher, parses with
 * Gson into allGroups and publishes a flattened map list to MapListHolder. It then builds the
 * banner and chips and runs filterAndShowGroups. Chip selection narrows visibleGroups, search text
 * sets query, and filterAndShowGroups combines both with the lock preference before handing the
 * result to the adapter.
 */
package com.google.android.suffixed.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.chip.Chip
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.MainActivity
import com.google.android.suffixed.databinding.FragmentInicioBinding
import com.google.android.suffixed.models.ChannelGroup
import com.google.android.suffixed.models.SourceItem
import com.google.android.suffixed.utils.JWTCacheManager
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.utils.Remote
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChannelCategoryFilter
import unnamed.ChannelGroupAdapter
import unnamed.FeaturedChannelAdapter
import unnamed.MapListHolder
import unnamed.StringDecoder

class InicioFragment : Fragment(R.layout.fragment_inicio) {

    private var _binding: FragmentInicioBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Created on the first showGroups call and then reused through updateGroups; nulled in
     * onDestroyView so a recreated view gets a fresh adapter.
     */
    private var groupAdapter: ChannelGroupAdapter? = null

    private var shimmerLayout: ShimmerFrameLayout? = null
    private var scrollView:    View? = null
    private var contentContainer: View? = null

    /**
     * allGroups holds the full parsed list, while visibleGroups is the chip-selected subset before
     * search filtering is applied.
     */
    private var allGroups: List<ChannelGroup> = emptyList()
    private var visibleGroups: List<ChannelGroup> = emptyList()
    /**
     * Written both by the ViewModel observer and by the search field's text watcher.
     */
    private var query: String = StringDecoder.decode(-198383234114608L)
    /**
     * URL of the most recently requested source; loadSource compares against it after the fetch to
     * drop stale responses, and both adapters receive it.
     */
    private var sourceUrl: String = StringDecoder.decode(-198387529081904L)

    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * Runs the delayed loadSource; pending callbacks are removed in onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var loading = false
    /**
     * Lets onDestroyView revert the activity content only when registerOverlay actually moved it.
     */
    private var overlayAttached = false
    /**
     * Kept so setupBanner can unregister the previous callback before adding a new one, so
     * repeated rebuilds don't stack callbacks on the same pager.
     */
    private var bannerCallback: ViewPager2.OnPageChangeCallback? = null

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentInicioBinding.bind(view)

        // If the layout has no shimmer view, a hidden, detached ShimmerFrameLayout is created so
        // the animation methods still have a target; it never appears on screen.
        shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmerContentLoading)
            ?: ShimmerFrameLayout(requireContext()).also { it.visibility = View.GONE }

        scrollView       = binding.contentScrollView
        contentContainer = view.findViewById(R.id.contentContainer)

        registerOverlay()
        setupSearchView()

        viewModel.query.observe(viewLifecycleOwner) { newQuery ->
            val safe = newQuery ?: StringDecoder.decode(-197644499739696L)
            if (query != safe) { query = safe; filterAndShowGroups() }
            // The field is rewritten only when it differs, so a value that already matches the
            // typed text doesn't reset the cursor; setSelection then puts the cursor at the end.
            if ((binding.etSearch.text?.toString() ?: StringDecoder.decode(-197648794706992L)) != safe) {
                binding.etSearch.setText(safe)
                binding.etSearch.setSelection(safe.length)
            }
        }

        // Posted because the tab container has no height until laid out; updateShimmerMargin
        // ignores a zero height.
        binding.tabContainer.post { updateShimmerMargin() }

        viewModel.selectedSource.observe(viewLifecycleOwner) { source ->
            if (source != null) {
                crossFadeToShimmer()
                // The 200 ms delay equals the cross-fade duration, so the shimmer is fully visible
                // before loading starts.
                mainHandler.postDelayed({ loadSource(source) }, 200)
            }
        }
    }

    private fun registerOverlay() {
        // Only a MainActivity host gets the overlay; otherwise overlayAttached stays false.
        val activity = this.activity as? MainActivity ?: return
        activity.moveContentTo(binding.tabContainer)
        overlayAttached = true
    }

    private fun crossFadeToShimmer() {
        val shimmer = shimmerLayout ?: return
        val content = contentContainer ?: return
        // The shimmer starts transparent and fades in over 200 ms while the content fades out;
        // startShimmer runs when that animation begins.
        shimmer.visibility = View.VISIBLE
        shimmer.alpha = 0f
        content.alpha = 1f
        content.animate().alpha(0f).setDuration(200).start()
        shimmer.animate().alpha(1f).setDuration(200)
            .withStartAction { shimmerLayout?.startShimmer() }
            .start()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun loadSource(source: SourceItem) {
        // Set before the fetch, so a later call overwrites it and an earlier coroutine sees the
        // mismatch.
        sourceUrl = source.url
        loading = true
        // Hides the error text and makes the container visible, though it is still at alpha 0 from
        // the cross-fade.
        setLoadingVisibility(false)

        try {
            JWTCacheManager.getOrCreate(requireContext()).clearTokens()
        } catch (e: Exception) {
            // A failed token reset does not stop the load
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The network call runs off the main thread; the coroutine resumes on the main
                // thread for the UI work below.
                val json = withContext(Dispatchers.IO) {
                    Remote.fetchUrl(source.url)
                }
                // A newer source was selected while this one was loading.
                if (sourceUrl != source.url) return@launch
                // Any fetch or parse exception lands in the catch block, which fades back, clears
                // loading and shows the error text.
                allGroups = Gson()
                    .fromJson(json, Array<ChannelGroup>::class.java)
                    .toList()
            } catch (e: Exception) {
                animateFadeToContent()
                loading = false
                setLoadingVisibility(true)
                return@launch
            }

            // An empty list is handled the same way as a failure.
            if (allGroups.isEmpty()) {
                animateFadeToContent()
                loading = false
                setLoadingVisibility(true)
                return@launch
            }

            setLoadingVisibility(false)

            // Drops channels that have neither uri nor web, or that have a non-empty temporada.
            // Each map gets the name, only the non-null optional fields, a flag only when dns is
            // true, and a last entry from isMovie falling back to group.mode. Example: a group of
            // three channels where one lacks both uri and web and one has temporada set yields one
            // map.
            val allChannelsToMap = allGroups.flatMap { group ->
                group.lista
                    .filter { it.uri != null || it.web != null }
                    .filter { it.temporada.isNullOrEmpty() }
                    .map { channel ->
                        mutableMapOf<String, Any>(
                            StringDecoder.decode(-197090448958512L) to channel.name
                        ).apply {
                            channel.uri?.let                        { put(StringDecoder.decode(-197111923794992L), it) }
                            channel.web?.let                        { put(StringDecoder.decode(-197129103664176L), it) }
                            channel.icon?.let                       { put(StringDecoder.decode(-197146283533360L), it) }
                            channel.drm_scheme?.let                 { put(StringDecoder.decode(-197167758369840L), it) }
                            channel.drm_license_url?.let            { put(StringDecoder.decode(-197215003010096L), it) }
                            channel.drm_header?.let                 { put(StringDecoder.decode(-197283722486832L), it) }
                            channel.location_url?.let               { put(StringDecoder.decode(-197330967127088L), it) }
                            if (channel.dns) put(StringDecoder.decode(-197386801701936L), true)
                            put(StringDecoder.decode(-197403981571120L), channel.isMovie ?: group.mode)
                        }.toMap()
                    }
            }
            MapListHolder.setItems(allChannelsToMap)
            setupBanner()

            // A fresh load resets the chip selection to all groups, matching the checked "all"
            // chip that setupChips creates.
            visibleGroups = allGroups
            setupChips()
            filterAndShowGroups()

            animateFadeToContent()
            loading = false
        }
    }

    /**
     * With show true, the error text appears and the content hides; with false, the reverse. It
     * returns early once the binding has been cleared.
     */
    private fun setLoadingVisibility(show: Boolean) {
        val b = _binding ?: return
        b.tvListaError.visibility = if (show) View.VISIBLE else View.GONE
        contentContainer?.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun animateFadeToContent() {
        val shimmer = shimmerLayout ?: return
        val content = contentContainer ?: return
        // The shimmer is stopped and hidden only when its 300 ms fade-out ends, so it doesn't
        // disappear abruptly.
        shimmer.animate().alpha(0f).setDuration(300)
            .withEndAction { stopAndHideShimmer() }.start()
        content.animate().alpha(1f).setDuration(300).start()
    }

    private fun setupChips() {
        val chipGroup = binding.chipGroupCategories

        val isLocked = Preferences(requireContext()).isLocked
        // When locked, every group gets a chip; otherwise groups reported by isBlockedGroup are
        // left out. Chip order follows chipGroups, offset by one for the "all" chip.
        val chipGroups = allGroups.filter { isLocked || !ChannelCategoryFilter.isBlockedGroup(it.name) }

        chipGroup.removeAllViews()
        chipGroup.isFocusable = false
        chipGroup.isSingleLine = true

        // The "all" chip is always child 0 and starts checked.
        val allChip = createGroupChip(getString(R.string.all))
        allChip.isChecked = true
        chipGroup.addView(allChip)

        chipGroups.forEach { group -> chipGroup.addView(createGroupChip(group.name)) }

        chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) {
                // If the user unchecks the only checked chip, "all" is checked again; the call is
                // posted so it runs after the current change has been dispatched.
                chipGroup.post { selectChip(allChip) }
                return@setOnCheckedStateChangeListener
            }
            // Only the first checked id is used.
            val checkedId = checkedIds.first()

            visibleGroups = if (checkedId == allChip.id) {
                allGroups
            } else {
                val group = chipGroup.findViewById<Chip>(checkedId)
                // Subtracting one skips the "all" chip. For example, child index 2 maps to
                // chipGroups[1], and an out-of-range index gives an empty list.
                val groupIndex = chipGroup.indexOfChild(group) - 1
                chipGroups.getOrNull(groupIndex)?.let { listOf(it) } ?: emptyList()
            }
            filterAndShowGroups()
        }
    }

    private fun createGroupChip(text: String): Chip {
        return Chip(requireContext()).apply {
            this.text = text
            isCheckable = true
            isCheckedIconVisible = true
            chipStartPadding = 20f
            chipEndPadding = 20f
            textStartPadding = 8f
            textEndPadding = 8f

            // A generated, unique id lets checkedIds be matched back to this chip.
            id = View.generateViewId()

            isFocusable = true
            // Focusable for key navigation but not in touch mode, so a tap checks the chip
            // directly.
            isFocusableInTouchMode = false
            isClickable = true

            chipMinHeight = 52f
            // Passing a null theme resolves the selector without theme attributes.
            chipBackgroundColor = resources.getColorStateList(
                R.color.chip_background_selector,
                null
            )
            chipStrokeColor = resources.getColorStateList(
                R.color.chip_stroke_selector,
                null
            )
            chipStrokeWidth = resources.getDimension(R.dimen.chip_stroke_width_focused)
        }
    }

    private fun selectChip(chip: Chip) {
        // Checking fires the group listener, which sets visibleGroups back to allGroups.
        chip.isChecked = true
    }

    private fun setupBanner() {
        val isLocked = Preferences(requireContext()).isLocked

        // Skips the first group, excludes blocked groups and channels unless locked, and drops
        // channels without uri or web. Then it picks up to five at random; for example, three
        // eligible channels give a three-page banner.
        val channels = allGroups.drop(1)
            .filter { isLocked || !ChannelCategoryFilter.isBlockedGroup(it.name) }
            .flatMap { it.lista }
            .filter { it.uri != null || it.web != null }
            .filter { isLocked || !ChannelCategoryFilter.isBlockedChannel(it) }
            .shuffled().take(5)

        val bannerAdapter = FeaturedChannelAdapter(channels, sourceUrl)
        binding.vpFeatured.adapter = bannerAdapter

        (binding.vpFeatured.getChildAt(0) as? RecyclerView)?.isFocusable = false

        bannerCallback?.let { binding.vpFeatured.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each page change tells the adapter the new position, along with the pager's
                // inner RecyclerView.
                val recycler = binding.vpFeatured.getChildAt(0) as? RecyclerView
                bannerAdapter.setSelectedPosition(recycler, position)
            }
        }
        bannerCallback = callback
        binding.vpFeatured.registerOnPageChangeCallback(callback)
    }

    private fun setupSearchView() {
        // Three lowercased inputs are replaced by fixed queries; any other text passes through
        // unchanged.
        val searchAliases = mapOf(
            StringDecoder.decode(-199349601756208L) to StringDecoder.decode(-199362486658096L),
            StringDecoder.decode(-199396846396464L) to StringDecoder.decode(-199409731298352L),
            StringDecoder.decode(-199448386004016L) to StringDecoder.decode(-199461270905904L)
        )
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val raw      = s?.toString() ?: StringDecoder.decode(-197738989020208L)
                // The lookup lowercases the input, but unmatched text keeps its case, and the
                // later contains match is case-sensitive.
                val filtered = searchAliases[raw.lowercase()] ?: raw
                // Only the local query changes here; nothing is written back to the ViewModel.
                query = filtered
                filterAndShowGroups()
            }
        })
        val rvGroups = binding.rvGroups ?: view?.findViewById<RecyclerView>(R.id.rvGroups)
        // Turning off nested scrolling lets the surrounding content scroll view handle scrolling
        // for the list.
        rvGroups?.isNestedScrollingEnabled = false
    }

    private fun updateVisibleGroups() {
        val chipGroup = binding.chipGroupCategories
        if (chipGroup.childCount == 0) { visibleGroups = allGroups; return }
        val checkedId = chipGroup.checkedChipId
        visibleGroups = if (checkedId == View.NO_ID || checkedId == chipGroup.getChildAt(0).id) {
            allGroups
        } else {
            val chip = chipGroup.findViewById<Chip>(checkedId)
            val index = chipGroup.indexOfChild(chip) - 1
            allGroups.getOrNull(index)?.let { listOf(it) } ?: emptyList()
        }
    }

    private fun filterAndShowGroups() {
        val isLocked  = Preferences(requireContext()).isLocked
        // For a blank query, the chip-selected groups pass as they are. Otherwise each group keeps
        // only channels whose name contains the query and, unless locked, aren't blocked; groups
        // left empty are dropped.
        val displayGroups = if (query.isBlank()) {
            visibleGroups
        } else {
            visibleGroups
                .map { group ->
                    val filteredChannels = group.lista.filter { channel ->
                        channel.name.contains(query) &&
                                (isLocked || !ChannelCategoryFilter.isBlockedChannel(channel))
                    }
                    group.copy(lista = filteredChannels)
                }
                .filter { it.lista.isNotEmpty() }
        }.filter { group ->
            val groupBlocked    = !isLocked && ChannelCategoryFilter.isBlockedGroup(group.name)
            val allChanBlocked  = !isLocked && group.lista.isNotEmpty() &&
                    group.lista.all { ChannelCategoryFilter.isBlockedChannel(it) }
            !groupBlocked && !allChanBlocked && group.lista.isNotEmpty()
        }
        showGroups(displayGroups)
    }

    private fun showGroups(groups: List<ChannelGroup>) {
        val rvGroups = binding.rvGroups ?: view?.findViewById<RecyclerView>(R.id.rvGroups)
        val adapter = groupAdapter
        // An existing adapter gets the new data in place instead of being replaced.
        if (adapter != null) {
            adapter.updateGroups(groups, sourceUrl)
        } else {
            rvGroups?.apply {
                // A layout manager is added only when the layout didn't supply one.
                if (layoutManager == null) layoutManager = LinearLayoutManager(requireContext())
            }
            val newAdapter = ChannelGroupAdapter(groups, sourceUrl)
            rvGroups?.adapter = newAdapter
            groupAdapter = newAdapter
        }
    }

    private fun stopAndHideShimmer() {
        shimmerLayout?.stopShimmer()
        shimmerLayout?.visibility = View.GONE
    }

    private fun updateShimmerMargin() {
        // Sets the shimmer's top margin to the tab container height so it sits below the tabs;
        // reassigning layoutParams requests a new layout.
        val top = binding.tabContainer.height
        if (top > 0) {
            shimmerLayout?.let {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = top
                it.layoutParams = it.layoutParams
            }
        }
    }

    /**
     * Rebuilds chips (resetting the selection to all), banner and list from the current allGroups
     * without refetching.
     */
    fun refreshContent() {
        setupChips()
        setupBanner()
        filterAndShowGroups()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onResume() {
        super.onResume()
        // Skipped until a load has succeeded; otherwise it resets visibleGroups and rebuilds the
        // screen the same way as refreshContent.
        if (allGroups.isNotEmpty()) {
            visibleGroups = allGroups
            setupChips(); setupBanner(); filterAndShowGroups()
        }
    }

    override fun onDestroyView() {
        if (overlayAttached) {
            (activity as? MainActivity)?.revertContentView()
            overlayAttached = false
        }
        // Removes a pending delayed loadSource so it cannot run against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        shimmerLayout?.stopShimmer()
        groupAdapter = null
        super.onDestroyView()
        // The binding is cleared last, after super, so the steps above can still use the view.
        _binding = null
    }
}
