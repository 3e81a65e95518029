/*
 * Binds EpisodeInfo items into RecyclerView cards showing a label, an optional title, the shared
 * series thumbnail, watch progress and a favourite toggle, and starts playback on click. Wherever
 * an episode lacks DRM, location or dns settings, it inherits them from parentSeries, both when it
 * is saved as a favourite and when it is launched. A click serializes every episode as a Channel
 * list, puts the JSON into JsonStash and then starts PlayerActivity. The exception is a URI that
 * WebPlayerActivity.urlChecker treats as a web URL, which is handed to the web player instead.
 * Focused cards get an accent stroke and extra elevation through onCardFocusChange.
 */
package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.activities.WebPlayerActivity
import com.google.android.suffixed.databinding.ItemEpisodeBinding
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.models.EpisodeInfo
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.WatchHistory
import com.google.gson.Gson
import com.squareup.picasso.Picasso

/**
 * Adapter for series episodes. Shows the series thumbnail, a toggle to save or
 * remove the episode as a favourite, and a highlighted border while an item has focus.
 */
class EpisodeAdapter(
    private val episodes: List<EpisodeInfo>,
    private val icon: String?,
    private val source: String,
    private val parentSeries: Channel? = null
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    class EpisodeViewHolder(val binding: ItemEpisodeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The focus listener is attached once per view holder when it is created, so rebinding the
        // holder does not replace it.
        binding.root.takeIf { it is MaterialCardView }?.onCardFocusChange()
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        val context = holder.binding.root.context
        // The label is a StringTable prefix followed by the 1-based position, so position 0 gets
        // the prefix plus "1".
        val episodeLabel = StringTable.b(-149704074781744L) + (position + 1)
        holder.binding.episodeNumber.text = episodeLabel

        val rawTitle = episode.name
        // The name appears as a separate title only when it is non-blank and differs from the
        // generated label, so a name identical to the label is not shown twice.
        val customTitle = rawTitle?.takeIf { it.isNotBlank() && it != episodeLabel }
        if (customTitle != null) {
            holder.binding.episodeTitle.text = customTitle
            holder.binding.episodeTitle.visibility = View.VISIBLE
        } else {
            holder.binding.episodeTitle.visibility = View.GONE
        }
        holder.binding.description.visibility = View.GONE

        if (!icon.isNullOrEmpty()) {
            // All episodes share the series icon, loaded at 320x180 and centre-cropped; a null or
            // empty icon starts no load.
            Picasso.get().load(icon).resize(320, 180).centerCrop().into(holder.binding.thumbnail)
        }

        // Watch progress bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val uriStr = episode.uri
            if (!uriStr.isNullOrBlank()) {
                // A failed lookup shows no progress
                val entry = try {
                    WatchHistory.findEntryByUri(context, uriStr)
                } catch (e: Throwable) { null }
                if (entry != null && entry.duration > 0) {
                    // For example, position 30000 with duration 120000 gives 25. A position of 0
                    // still shows 1 because of coerceIn, and a position past the duration is
                    // capped at 100.
                    val pct = ((entry.position.toDouble() / entry.duration) * 100).toInt().coerceIn(1, 100)
                    holder.binding.progressBar.progress = pct
                    holder.binding.progressBar.visibility = View.VISIBLE
                } else {
                    holder.binding.progressBar.visibility = View.GONE
                }
            } else {
                holder.binding.progressBar.visibility = View.GONE
            }
        } else {
            holder.binding.progressBar.visibility = View.GONE
        }

        // Episode favourite toggle
        val favoriteManager = FavoriteContentManager.getInstance(context)
        // The URI is the favourite key, and the name is used only when the URI is null, so two
        // URI-less episodes with the same name share one entry.
        val favKey = episode.uri ?: episode.name
        // isFav only picks the icon shown at bind time; the click handler calls hasItem again, so
        // the toggle follows the store's current contents.
        val isFav = favoriteManager.hasItem(favKey)

        holder.binding.favoriteButton.apply {
            setImageResource(if (isFav) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_border)
            imageTintList = ColorStateList.valueOf(
                context.getColor(if (isFav) R.color.tv_accent else R.color.text_secondary)
            )
            setOnClickListener {
                // The icon and tint are updated in place, without rebinding the item, so the view
                // changes as soon as it is tapped.
                if (favoriteManager.hasItem(favKey)) {
                    favoriteManager.removeItem(favKey)
                    setImageResource(R.drawable.ic_favorite_border)
                    imageTintList = ColorStateList.valueOf(context.getColor(R.color.text_secondary))
                    Snackbar.make(holder.binding.root, context.getString(R.string.fav_removed), Snackbar.LENGTH_SHORT).show()
                } else {
                    // Title prefixed with the parent series name when it has one; the
                    // whole episode list is stored as the favourite's playlist
                    val parentSeriesName = parentSeries?.name
                    val rawEpisodeTitle = episode.name
                    // A blank or null name falls back to a StringTable prefix plus the 1-based
                    // position.
                    var episodeTitle = if (rawEpisodeTitle != null && rawEpisodeTitle.isNotBlank()) rawEpisodeTitle else StringTable.b(-149957477852208L) + (position + 1)
                    if (parentSeriesName != null && parentSeriesName.isNotBlank()) {
                        // The stored title is built as the series name, then a StringTable
                        // separator, then the episode title.
                        episodeTitle = HashUtil.startBuilder(parentSeriesName).append(StringTable.b(-149978952688688L)).append(episodeTitle).toString()
                    }
                    val gson = Gson()
                    // Each episode becomes a Channel with series defaults filled in, and dns is
                    // true if either the episode or the series sets it.
                    val episodeChannels = episodes.map { ep ->
                        Channel(
                            name = ep.name,
                            icon = icon,
                            uri = ep.uri,
                            drm_scheme = ep.drm_scheme ?: parentSeries?.drm_scheme,
                            drm_license_url = ep.drm_license_url ?: parentSeries?.drm_license_url,
                            drm_header = ep.drm_header ?: parentSeries?.drm_header,
                            dns = ep.dns || (parentSeries?.dns ?: false),
                            category = parentSeries?.name
                        )
                    }
                    val epPlaylistJson = gson.toJson(episodeChannels)

                    // The saved entry's uri is favKey, so a later hasItem or removeItem with the
                    // same key finds it; isSeries is true and channelJson carries the whole
                    // episode list.
                    favoriteManager.saveItem(
                        FavoriteContentManager.FavoriteItem(
                            name = episodeTitle,
                            uri = favKey,
                            icon = icon,
                            category = parentSeries?.category,
                            description = parentSeries?.description,
                            location_url = episode.location_url ?: parentSeries?.location_url,
                            drm_scheme = episode.drm_scheme ?: parentSeries?.drm_scheme,
                            drm_license_url = episode.drm_license_url ?: parentSeries?.drm_license_url,
                            drm_header = episode.drm_header ?: parentSeries?.drm_header,
                            dns = episode.dns || (parentSeries?.dns ?: false),
                            addedAt = System.currentTimeMillis(),
                            isSeries = true,
                            channelJson = epPlaylistJson
                        ))
                    setImageResource(R.drawable.ic_favorite_filled)
                    imageTintList = ColorStateList.valueOf(context.getColor(R.color.tv_accent))
                    Snackbar.make(holder.binding.root, context.getString(R.string.fav_added), Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        holder.itemView.setOnClickListener {
            // For a web URL the method stops here, so no playlist is built, nothing goes into
            // JsonStash and no PlayerActivity intent is made.
            val isWebUrl = WebPlayerActivity.urlChecker.isWebUrl(episode.uri)
            if (isWebUrl) {
                // Web video source: open it in WebPlayerActivity
                WebPlayerActivity.urlChecker.launch(context, episode.uri, episode.name)
                return@setOnClickListener
            }

            // Build full playlist JSON of all episodes
            val episodeChannels = episodes.map { ep ->
                Channel(
                    name = ep.name,
                    icon = icon,
                    uri = ep.uri,
                    location_url = ep.location_url ?: parentSeries?.location_url,
                    drm_scheme = ep.drm_scheme ?: parentSeries?.drm_scheme,
                    drm_license_url = ep.drm_license_url ?: parentSeries?.drm_license_url,
                    drm_header = ep.drm_header ?: parentSeries?.drm_header,
                    dns = ep.dns || (parentSeries?.dns ?: false),
                    category = parentSeries?.name
                )
            }
            // Every episode is serialized, not only the clicked one; unlike the favourite
            // playlist, each Channel here also carries location_url.
            val playlistJson = Gson().toJson(episodeChannels)

            // Store the playlist in HistoryStore before starting the player
            JsonStash.setJson(playlistJson)

            // Extras are keyed by StringTable strings. Each DRM, location and dns value uses the
            // episode's own value first and falls back to the series value.
            val playerIntent = Intent(context, PlayerActivity::class.java).apply {
                putExtra(StringTable.b(-150163636282416L), episode.name)
                putExtra(StringTable.b(-150189406086192L), episode.uri)
                putExtra(StringTable.b(-150206585955376L), episode.drm_scheme ?: parentSeries?.drm_scheme)
                putExtra(StringTable.b(-150253830595632L), episode.drm_license_url ?: parentSeries?.drm_license_url)
                putExtra(StringTable.b(-150322550072368L), episode.drm_header ?: parentSeries?.drm_header)
                putExtra(StringTable.b(-150369794712624L), episode.location_url ?: parentSeries?.location_url)
                putExtra(StringTable.b(-150425629287472L), episode.dns || (parentSeries?.dns ?: false))
                // The adapter position equals the clicked episode's index in the stashed playlist,
                // because both come from the same episodes list in the same order.
                putExtra(StringTable.b(-150442809156656L), position)
                putExtra(StringTable.b(-150502938698800L), false)
                putExtra(StringTable.b(-150541593404464L), source)
            }
            context.startActivity(playerIntent)
        }
    }

    companion object {
        /**
         * Does nothing unless the view is a MaterialCardView, and it replaces any focus listener
         * already set on the card.
         */
        fun View.onCardFocusChange() {
            (this as? MaterialCardView)?.let { card ->
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Sizes are in dp converted to pixels: at density 2.0 the stroke is 6 px
                        // and the elevation is 16 px.
                        card.strokeWidth = (3 * card.context.resources.displayMetrics.density).toInt()
                        card.strokeColor = card.context.getColor(R.color.tv_accent)
                        card.cardElevation = 8 * card.context.resources.displayMetrics.density
                    } else {
                        // Losing focus removes the stroke and the elevation completely instead of
                        // restoring earlier values.
                        card.strokeWidth = 0
                        card.strokeColor = Color.TRANSPARENT
                        card.cardElevation = 0f
                    }
                }
            }
        }
    }
}
