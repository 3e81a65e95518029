/*
 * Shows a two-column grid of recommendations made of one randomly picked channel per configured
 * source. When the shared view model publishes its source list, a coroutine tied to the view
 * lifecycle fetches each source's group list on the IO dispatcher. It then filters groups and
 * channels by category and URI pattern, picks one candidate per source and maps it to a
 * ChannelEntry for the adapter. Sources are fetched one after another, so the grid fills only
 * after the last source answers or fails. Public focus helpers let a host inspect or move focus in
 * the grid, and focus moves to the first item after each resume and each non-empty load.
 */
package com.google.android.suffixed.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.suffixed.R
import com.google.android.suffixed.databinding.FragmentExplorarBinding
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.models.ChannelGroup
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ChannelCategoryFilter
import unnamed.ChannelEntry
import unnamed.ProxyBlockingInterceptor
import unnamed.RecommendationAdapter
import unnamed.StringDecoder
import unnamed.Timeouts
import unnamed.VpnBlockingInterceptor

class ExplorarFragment : Fragment(R.layout.fragment_explorar) {
    /**
     * Set only between onViewCreated and onDestroyView; the focus helpers read this nullable field
     * so they return false instead of throwing when no view exists.
     */
    private var _binding: FragmentExplorarBinding? = null
    /**
     * The running load; it is cancelled when new sources arrive or the view is destroyed, so a
     * single launched load at a time fills the adapter.
     */
    private var job: Job? = null
    private val mainViewModel: MainViewModel by activityViewModels()
    private val gson = Gson()
    private val groupListType: Type = object : TypeToken<List<ChannelGroup>>() {}.type

    /**
     * Pairs a channel with the group and source labels it came from, which buildItem copies into
     * the ChannelEntry.
     */
    data class ChannelCandidate(
        val channel: Channel,
        val groupName: String,
        val sourceLabel: String
    )

    /**
     * Built on first use, which must happen while the fragment is attached because requireContext
     * throws otherwise; the first use is inside the load coroutine started after onViewCreated.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(Timeouts.defaultCallTimeout())
            .addInterceptor(VpnBlockingInterceptor(requireContext().applicationContext))
            .addInterceptor(ProxyBlockingInterceptor())
            .build()
    }

    // Pattern a channel URI has to match to be shown
    private val uriPattern = Regex(StringDecoder.decode(-194156986295344L))

    /**
     * Throws once the view is destroyed, so use it only on paths that run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * True only when position 0 is fully visible and the focused item's adapter position is below
     * spanCount; with 2 spans, positions 0 and 1 count. It is false with no binding, no grid
     * layout manager or no focused child.
     */
    fun isFocusOnFirstRow(): Boolean {
        val rv = _binding?.rvRecommendations ?: return false
        val lm  = rv.layoutManager as? GridLayoutManager ?: return false
        val focused = rv.focusedChild ?: return false
        val itemPos = rv.getChildAdapterPosition(focused)
        return lm.findFirstCompletelyVisibleItemPosition() == 0 &&
                itemPos < lm.spanCount
    }

    /**
     * With 2 spans, positions 0, 2 and 4 are in the first column; position -1, returned for a
     * child no longer bound, is excluded.
     */
    fun isFocusOnFirstColumn(): Boolean {
        val rv = _binding?.rvRecommendations ?: return false
        val lm  = rv.layoutManager as? GridLayoutManager ?: return false
        val focused = rv.focusedChild ?: return false
        val pos = rv.getChildAdapterPosition(focused)
        return pos >= 0 && pos % lm.spanCount == 0
    }

    /**
     * If item 0 has no holder yet, focusing waits for a later frame via post; it returns true
     * whenever a binding exists, even if focus later lands on the RecyclerView itself.
     */
    fun focusFirstItemOrPost(): Boolean {
        val rv = _binding?.rvRecommendations ?: return false
        val holder = rv.findViewHolderForAdapterPosition(0)
        if (holder?.itemView != null) holder.itemView.requestFocus()
        else rv.post { focusFirstItem(rv) }
        return true
    }

    fun reloadSources() {
        mainViewModel.reset()
    }

    /**
     * Null or blank fails. On API 26 and up the URI first goes through decryptMessage, and if that
     * throws or gives null the raw string is matched instead. The pattern may match anywhere in
     * the string.
     */
    private fun isValidUri(prefs: Preferences, uri: String?): Boolean {
        if (uri.isNullOrBlank()) return false
        val local = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runCatching { prefs.decryptMessage(uri) }.getOrNull() ?: uri
        } else uri
        return uriPattern.containsMatchIn(local)
    }

    /**
     * Series take their URI, DRM fields, location and dns from the first season and also keep the
     * whole channel as JSON; plain channels use their own fields and no JSON. Returns null when
     * the chosen URI is blank.
     */
    private fun buildItem(entry: ChannelCandidate): ChannelEntry? {
        val channel = entry.channel
        val hasSeasons = !channel.temporada.isNullOrEmpty()
        val firstSeason = channel.temporada?.firstOrNull()
        val uri = if (hasSeasons) firstSeason?.uri else channel.uri
        if (uri.isNullOrBlank()) return null

        val name = channel.name
        val logo = channel.icon
        val groupName = entry.groupName
        val sourceLabel = entry.sourceLabel
        val channelSafe = if (hasSeasons) gson.toJson(channel) else null
        val drmScheme = if (hasSeasons) firstSeason?.drm_scheme else channel.drm_scheme
        val drmLicenseUrl = if (hasSeasons) firstSeason?.drm_license_url else channel.drm_license_url
        val drmKeyRequest = if (hasSeasons) firstSeason?.drm_header else channel.drm_header
        val drmForced = if (hasSeasons) firstSeason?.location_url else channel.location_url
        // A missing first season gives dns false.
        val dns = if (hasSeasons) firstSeason?.dns ?: false else channel.dns

        return ChannelEntry(
            name = name,
            logo = logo,
            uri = uri,
            groupName = groupName,
            sourceLabel = sourceLabel,
            isSeries = hasSeasons,
            channelJson = channelSafe,
            drmScheme = drmScheme,
            drmLicenseUrl = drmLicenseUrl,
            drmKeyRequest = drmKeyRequest,
            drmForced = drmForced,
            dns = dns
        )
    }

    /**
     * Blocking call run on the IO dispatcher. A non-2xx response, a missing body, or any network
     * or parse error gives null, so one bad source is skipped instead of ending the loop.
     */
    private fun fetchGroups(url: String): List<ChannelGroup>? {
        return try {
            httpClient.newCall(Request.Builder().url(url).build()).execute()
                .use { response ->
                    if (!response.isSuccessful) return null
                    response.body?.string()?.let { json ->
                        gson.fromJson<List<ChannelGroup>>(json, groupListType)
                    }
                }
        } catch (_: Exception) {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job?.cancel()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The delay gives the grid time to lay out before the first item is focused.
        binding.rvRecommendations.postDelayed({ restoreFocus() }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentExplorarBinding.bind(view)

        val adapter = RecommendationAdapter(mutableListOf())
        binding.rvRecommendations.layoutManager =
            GridLayoutManager(requireContext(), 2)
        binding.rvRecommendations.adapter = adapter
        binding.rvRecommendations.setHasFixedSize(false)
        binding.rvRecommendations.itemAnimator = null

        // Null or empty lists are ignored and leave the grid as it is. Each new list cancels the
        // previous load and clears the grid before starting over.
        mainViewModel.sources.observe(viewLifecycleOwner) { sources ->
            if (sources.isNullOrEmpty()) return@observe
            job?.cancel()
            adapter.replaceItems(emptyList())
            binding.pbExplorar.visibility = View.VISIBLE

            // Runs on the main thread apart from the fetch, and is cancelled with the view
            // lifecycle, so binding is still valid when each fetch returns.
            job = viewLifecycleOwner.lifecycleScope.launch {
                val results = mutableListOf<ChannelEntry>()

                for (source in sources) {
                    val label = source.titulo.ifBlank { source.url }

                    val groups = withContext(Dispatchers.IO) {
                        fetchGroups(source.url)
                    }

                    if (groups != null) {
                        val prefs = Preferences(requireContext())
                        val isAdultUnlocked = prefs.isLocked
                        val allChannels = mutableListOf<ChannelCandidate>()
                        for (group in groups) {
                            // Whole groups are skipped here and single channels below, both only
                            // while prefs.isLocked is false.
                            if (!isAdultUnlocked && ChannelCategoryFilter.isBlockedGroup(group.name)) {
                                continue
                            }
                            for (channel in group.lista) {
                                // Same URI choice as buildItem, so the URI that passes validation
                                // is the one later stored.
                                val channelUri = if (!channel.temporada.isNullOrEmpty()) {
                                    channel.temporada?.firstOrNull()?.uri
                                } else {
                                    channel.uri
                                }
                                if (!isValidUri(prefs, channelUri)) continue

                                if (!isAdultUnlocked && ChannelCategoryFilter.isBlockedChannel(channel)) {
                                    continue
                                }

                                allChannels += ChannelCandidate(channel, group.name, label)
                            }
                        }
                        if (allChannels.isNotEmpty()) {
                            // One random channel per source, preferring channels that have a logo
                            val withLogos = allChannels.filter { !it.channel.icon.isNullOrBlank() }
                            // With 5 candidates of which 2 have a logo, each of those 2 has an
                            // even chance and the other 3 cannot be chosen.
                            val chosen = (if (withLogos.isNotEmpty()) withLogos else allChannels).random()
                            buildItem(chosen)?.let { channelEntry ->
                                results.add(channelEntry)
                            }
                        }
                    }
                }

                binding.pbExplorar.visibility = View.GONE
                // Entries from different sources with the same URI keep only the first; A, B, A'
                // with A'.uri equal to A.uri becomes A, B.
                val uniqueResults = results.distinctBy { it.uri }
                adapter.replaceItems(uniqueResults)

                // Checks the list before de-duplication, so any result at all schedules the focus
                // move.
                if (results.isNotEmpty()) {
                    val rv = binding.rvRecommendations
                    rv.postDelayed({ restoreFocus() }, 120)
                }
            }
        }

        // Results arrive later through the sources observer registered above.
        mainViewModel.loadSources()
    }

    /**
     * Falls back to focusing the RecyclerView itself when item 0 has no holder, for example when
     * the grid is empty.
     */
    private fun focusFirstItem(rv: RecyclerView) {
        val holder = rv.findViewHolderForAdapterPosition(0)
        (holder?.itemView ?: rv).requestFocus()
    }

    /**
     * Does nothing when the view is gone, since the delayed posts that call this may run after
     * onDestroyView.
     */
    private fun restoreFocus() {
        _binding?.let { focusFirstItem(it.rvRecommendations) }
    }
}
