/*
 * Adapter that shows a fixed list of favorited channels, movies and series episodes, and opens the
 * right screen when one is clicked. Each bind reads the saved playback position from WatchHistory
 * and the favorite state from FavoriteContentManager, sizes the thumbnail by content kind and
 * attaches focus and click listeners. A click goes to SeriesDetailActivity when the item has
 * temporada, to WebPlayerActivity when it accepts the URL, and otherwise to PlayerActivity. For
 * PlayerActivity, the adapter builds a playlist JSON from channelJson, stores it in JsonStash and
 * passes the index of the clicked entry as an intent extra.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.activities.SeriesDetailActivity
import com.google.android.suffixed.activities.WebPlayerActivity
import com.google.android.suffixed.adapters.FavoriteClickListener
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.WatchHistory
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import org.json.JSONArray
import org.json.JSONObject

/**
 * The list is only read and never changed by the adapter; source is passed unchanged as an extra
 * to SeriesDetailActivity and PlayerActivity.
 */
class FavoriteAdapter(
    private val items: List<Channel>,
    private val source: String
) : RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    /**
     * Looks up every view once per holder; the non-null assertions require item_favorite to
     * contain these ids, and only the category view may be missing.
     */
    class FavoriteViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val root = root
        val thumbnail: ImageView = root.findViewById(R.id.ivFavThumb)!!
        val title: TextView = root.findViewById(R.id.tvFavTitle)!!
        /**
         * Nullable, so every use of category goes through a safe call and is skipped when the
         * layout has no such view.
         */
        val category: TextView? = root.findViewById(R.id.tvFavCategoria)
        val description: TextView = root.findViewById(R.id.tvFavDesc)!!
        val placeholderLines: View = root.findViewById(R.id.vPlaceholderLines)!!
        val actionButton: ImageButton = root.findViewById(R.id.btnFavAction)!!
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false)
        return FavoriteViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val channel = items[position]
        holder.title.text = channel.name

        // Both branches set visibility explicitly because holders are recycled and may still hold
        // the state of a previous item.
        val hasDescription = !channel.description.isNullOrBlank()
        if (hasDescription) {
            holder.description.visibility = View.VISIBLE
            holder.description.text = channel.description
            holder.placeholderLines.visibility = View.GONE
        } else {
            holder.description.visibility = View.GONE
            holder.placeholderLines.visibility = View.VISIBLE
        }

        val hasCategory = !channel.category.isNullOrBlank()
        holder.category?.visibility = if (hasCategory) View.VISIBLE else View.GONE
        if (hasCategory) holder.category?.text = channel.category

        try {
            val ctx = holder.root.context
            // The lookup key falls back from uri to web to a fixed string; any exception from the
            // lookup is swallowed so binding continues.
            val playbackId = channel.uri ?: channel.web ?: EncodedStrings.decode(-151589565424688L)
            val savedPosition = WatchHistory.getSavedPosition(ctx, playbackId)
            // A positive saved position replaces the description with a prefix plus the time, e.g.
            // 3725000 ms shows as 1:02:05, and hides the placeholder lines even if there was no
            // description.
            if (savedPosition > 0) {
                holder.description.visibility = View.VISIBLE
                val formatted = MediaTimeFormatter.formatMillis(savedPosition)
                holder.description.text = EncodedStrings.decode(-151593860391984L) + formatted
                holder.placeholderLines.visibility = View.GONE
            }
        } catch (_: Exception) {}

        // Determinar si es película o serie/temporada
        val isMovie = channel.isMovie == true || !channel.temporada.isNullOrEmpty()

        // Calcular tamaño proporcional según densidad de pantalla y tipo de contenido
        val density: Float = holder.thumbnail.resources.displayMetrics.density
        val thumbWidthDp: Int
        val thumbHeightDp: Int

        // isMovie is true for items flagged as movies or having a temporada. The values are pixels
        // despite the Dp names: dp × density + 0.5 truncated rounds to the nearest pixel, e.g.
        // density 2.75 gives 70 → 193 and 100 → 275.
        if (isMovie) {
            // Películas y series: 70dp ancho x 100dp altura (poster vertical)
            // Ajustar a px
            thumbWidthDp = (70f * density + 0.5f).toInt()
            thumbHeightDp = (100f * density + 0.5f).toInt()
        } else {
            // Canales: 92dp ancho x 56dp altura (maintain aspect ratio aproximado)
            thumbWidthDp = (92f * density + 0.5f).toInt()
            thumbHeightDp = (56f * density + 0.5f).toInt()
        }

        // El parent es el card contenedor; ajustar su tamaño
        (holder.thumbnail.parent as? View)?.let { card ->
            card.layoutParams.width = thumbWidthDp
            card.layoutParams.height = thumbHeightDp
            // The existing layoutParams object is changed in place, so a new layout pass is
            // requested for the new size to apply.
            card.requestLayout()
        }

        val imageUrl = channel.icon
        if (!imageUrl.isNullOrBlank()) {
            // The image is resized to the same pixel size as its card and center-cropped, with
            // corners rounded by 12 dp converted to pixels.
            Picasso.get()
                .load(channel.icon)
                .resize(thumbWidthDp, thumbHeightDp)
                .centerCrop()
                .transform(RoundedCornersTransformation(12f * density))
                .into(holder.thumbnail)
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous item's
            // image.
            holder.thumbnail.setImageDrawable(null)
        }

        val favoriteManager = FavoriteContentManager.getInstance(holder.root.context)
        // The favorite key falls back to the name, while the playback key above falls back to a
        // fixed string, so the two can differ for an item with neither uri nor web.
        val favoriteId = channel.uri ?: channel.web ?: channel.name
        val isFavorite = favoriteManager.hasItem(favoriteId)
        // The button is shown only for current favorites; the tint is set only then because a
        // hidden button needs none.
        holder.actionButton.visibility = if (isFavorite) View.VISIBLE else View.GONE
        if (isFavorite) {
            holder.actionButton.setImageResource(R.drawable.ic_favorite_filled)
            holder.actionButton.imageTintList = android.content.res.ColorStateList.valueOf(
                holder.actionButton.context.getColor(R.color.tv_accent)
            )
        }
        // The listener is given the manager, key, button and holder it acts on.
        holder.actionButton.setOnClickListener(FavoriteClickListener(favoriteManager, favoriteId, holder.actionButton, holder, 1))

        // Focus dinámico para TV/mando: stroke, elevación y escala
        val card = holder.root as? MaterialCardView
        val focusDensity = holder.root.resources.displayMetrics.density
        val accentColor = ContextCompat.getColor(holder.root.context, R.color.tv_accent)
        // On focus the card gets a 3 dp accent stroke, 10 dp elevation and a 2% scale-up over 150
        // ms. On losing focus, the stroke width goes to 0, elevation to 4 dp and scale back to 1.
        // If root is not a MaterialCardView, only the scale changes.
        holder.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                card?.strokeColor = accentColor
                card?.strokeWidth = (3 * focusDensity).toInt()
                card?.cardElevation = 10f * focusDensity
                holder.root.animate().scaleX(1.02f).scaleY(1.02f).setDuration(150).start()
            } else {
                card?.strokeWidth = 0
                card?.cardElevation = 4f * focusDensity
                holder.root.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
            }
        }

        // Routing order matters: series items are checked before the URL, so an item with
        // temporada opens its series page even when it also has a uri.
        holder.root.setOnClickListener {
            val context = it.context
            // Allow both live streams and series episodes (which have temporada)
            if (channel.uri == null && channel.web == null && channel.temporada.isNullOrEmpty()) return@setOnClickListener

            // If this is a series episode (has temporada field), open SeriesDetailActivity
            if (!channel.temporada.isNullOrEmpty()) {
                // Open series detail so favorites of series open the series page
                val intent = Intent(context, SeriesDetailActivity::class.java).apply {
                    // The whole channel is serialized with Gson so the series screen receives
                    // every field.
                    putExtra(EncodedStrings.decode(-151958932612144L), Gson().toJson(channel))
                    putExtra(EncodedStrings.decode(-152010472219696L), source)
                }
                context.startActivity(intent)
                return@setOnClickListener
            }

            // Guard for when both links are null; the URL used from here on prefers uri over web.
            val url = channel.uri ?: channel.web ?: return@setOnClickListener
            // Check if URL should be opened in WebPlayer
            if (WebPlayerActivity.accepts(url)) {
                WebPlayerActivity.openUrl(context, url, channel.name)
                return@setOnClickListener
            }
            val intent = Intent(context, PlayerActivity::class.java).apply {
                val clickedUrl = url
                // clickedIndex stays 0 unless a matching entry is found below.
                var finalExtras: String = EncodedStrings.decode(-152057716859952L)
                var clickedIndex = 0

                // First token of the URL with trailing slashes removed, used for fuzzy matching
                fun firstToken(url: String): String = url.split(' ', '?').getOrNull(0)?.trimEnd('/') ?: url

                if (!channel.channelJson.isNullOrBlank()) {
                    var extracted = false
                    try {
                        finalExtras = channel.channelJson!!.trim()
                        // Text with the given prefix is parsed as an array; anything else is
                        // wrapped in brackets, so a single object becomes a one-element array.
                        val arr = if (finalExtras.startsWith(EncodedStrings.decode(-152062011827248L))) JSONArray(finalExtras) else JSONArray("[$finalExtras]")
                        val clickedToken = firstToken(clickedUrl)
                        // True only when every entry has a non-blank value in at least one of the
                        // two checked fields.
                        val hasValidDrm = (0 until arr.length()).all { i ->
                            val obj = arr.optJSONObject(i)
                            val k = obj.optString(EncodedStrings.decode(-152070601761840L))
                            !(k.isBlank() && obj.optString(EncodedStrings.decode(-152177975944240L)).isBlank())
                        }

                        if (hasValidDrm && arr.length() > 1) {
                            finalExtras = arr.toString()
                            // With several such entries the array is the playlist. The index is
                            // that of the entry whose link token equals the clicked token. Failing
                            // that, it is the first entry whose last path segment is contained in
                            // the clicked token, or the reverse. indexOfFirst returns -1 when
                            // nothing matches, which coerceAtLeast turns into 0.
                            val candidates = (0 until arr.length()).map { i ->
                                val obj = arr.optJSONObject(i)
                                firstToken(
                                    obj.optString(EncodedStrings.decode(-152349774636080L))
                                        .ifBlank { obj.optString(EncodedStrings.decode(-152366954505264L)) }
                                )
                            }
                            // The clicked link itself; else the first entry with a link whose file name matches it
                            clickedIndex = candidates.indexOf(clickedToken).takeIf { it >= 0 } ?: candidates.indexOfFirst { itemCandidate ->
                                itemCandidate.isNotBlank() && (clickedToken.contains(itemCandidate.substringAfterLast('/')) || itemCandidate.contains(clickedToken.substringAfterLast('/')))
                            }.coerceAtLeast(0)
                            extracted = true
                        } else {
                            // Flatten nested stream lists into a single playlist
                            val flat = JSONArray()
                            // Otherwise nested lists are flattened: for each entry, each of these
                            // keys that holds an array is walked, and each inner object is added
                            // to one flat list.
                            val listKeys = listOf(
                                EncodedStrings.decode(-152603177706544L),
                                EncodedStrings.decode(-152646127379504L),
                                EncodedStrings.decode(-152693372019760L),
                                EncodedStrings.decode(-152723436790832L)
                            )
                            // For an inner object, the first of these keys with an array value
                            // supplies its link objects; if none does, the inner object itself is
                            // added.
                            val sourceKeys = listOf(
                                EncodedStrings.decode(-152757796529200L),
                                EncodedStrings.decode(-152800746202160L),
                                EncodedStrings.decode(-152839400907824L),
                                EncodedStrings.decode(-152865170711600L),
                                EncodedStrings.decode(-152908120384560L)
                            )
                            // Once an entry has the clicked link itself, entries matching only by file name no longer move clickedIndex
                            var exactFound = false
                            try {
                                for (i in 0 until arr.length()) {
                                    val obj = arr.optJSONObject(i) ?: continue

                                    for (topKey in listKeys) {
                                        val nestedArr = obj.optJSONArray(topKey) ?: continue
                                        for (j in 0 until nestedArr.length()) {
                                            val innerObj = nestedArr.optJSONObject(j) ?: continue

                                            var foundLink: JSONArray? = null
                                            for (lk in sourceKeys) {
                                                if (innerObj.has(lk)) {
                                                    val v = innerObj.optJSONArray(lk)
                                                    if (v != null) { foundLink = v; break }
                                                }
                                            }

                                            if (foundLink != null) {
                                                for (k in 0 until foundLink.length()) {
                                                    val q = foundLink.optJSONObject(k) ?: continue
                                                    var src = q.optString(EncodedStrings.decode(-152968249926704L))
                                                        .ifBlank { q.optString(EncodedStrings.decode(-152985429795888L)) }
                                                    var u = firstToken(src)
                                                    flat.put(q)
                                                    // An exact token match always moves the index, and
                                                    // later exact matches move it again. File-name
                                                    // matches move it only while no exact match has been
                                                    // seen, so among several file-name matches the last
                                                    // one wins, unlike the first-match rule used for the
                                                    // array above.
                                                    if (u == clickedToken || (!exactFound && u.isNotBlank() && (clickedToken.contains(u.substringAfterLast('/')) || u.contains(clickedToken.substringAfterLast('/'))))) {
                                                        clickedIndex = flat.length() - 1
                                                        exactFound = u == clickedToken
                                                    }
                                                }
                                            } else {
                                                var src = innerObj.optString(EncodedStrings.decode(-153221652997168L))
                                                    .ifBlank { innerObj.optString(EncodedStrings.decode(-153238832866352L)) }
                                                var u = firstToken(src)
                                                flat.put(innerObj)
                                                // Same matching rule as for link-array entries,
                                                // applied to the inner object itself.
                                                if (u == clickedToken || (!exactFound && u.isNotBlank() && (clickedToken.contains(u.substringAfterLast('/')) || u.contains(clickedToken.substringAfterLast('/'))))) {
                                                    clickedIndex = flat.length() - 1
                                                    exactFound = u == clickedToken
                                                }
                                            }
                                        }
                                    }
                                }
                                // A list of zero or one entries is not used, and finalExtras keeps
                                // the trimmed channel JSON, though clickedIndex may already point
                                // at entry 0.
                                if (flat.length() > 1) {
                                    finalExtras = flat.toString()
                                }
                                // Marks success even when nothing was flattened; only an exception
                                // leaves extracted false.
                                extracted = true
                            } catch (e2: Exception) { }
                        }
                    } catch (e1: Exception) {
                        // Any failure in parsing or matching resets the index to the first entry.
                        clickedIndex = 0
                    }
                    // On any parsing failure fall back to the raw channel JSON
                    if (!extracted) {
                        // Falls back to the channel JSON as stored, without the trim applied
                        // above.
                        finalExtras = channel.channelJson!!
                    }
                }

                // If it's still blank, synthesize a single-item list from the channel itself
                if (finalExtras.isBlank()) {
                    // The synthesized entry holds the name, the clicked URL and the icon, using
                    // fixed fallbacks for a null name or icon. If building it fails, the playlist
                    // becomes the empty JSON array that Gson produces for an empty list.
                    try {
                        val arr = JSONArray()
                        val obj = JSONObject()
                        obj.put(EncodedStrings.decode(-153573840315440L), channel.name ?: EncodedStrings.decode(-153595315151920L))
                        obj.put(EncodedStrings.decode(-153599610119216L), clickedUrl)
                        obj.put(EncodedStrings.decode(-153616789988400L), channel.icon ?: EncodedStrings.decode(-153638264824880L))
                        arr.put(obj)
                        finalExtras = arr.toString()
                    } catch (e: Exception) {
                        finalExtras = Gson().toJson(emptyList<Any>())
                    }
                }

                // The playlist goes through JsonStash rather than the intent, and only scalar
                // channel fields and the index travel as extras.
                JsonStash.setJson(finalExtras)
                putExtra(EncodedStrings.decode(-153857308156976L), channel.name)
                putExtra(EncodedStrings.decode(-153883077960752L), clickedUrl)
                putExtra(EncodedStrings.decode(-153900257829936L), channel.drm_scheme)
                putExtra(EncodedStrings.decode(-153947502470192L), channel.drm_license_url)
                putExtra(EncodedStrings.decode(-154016221946928L), channel.drm_header)
                putExtra(EncodedStrings.decode(-154063466587184L), channel.location_url)
                putExtra(EncodedStrings.decode(-154119301162032L), channel.dns)
                // Index into the stashed playlist, matching the order in which entries were
                // collected above.
                putExtra(EncodedStrings.decode(-154136481031216L), clickedIndex)
                putExtra(EncodedStrings.decode(-154196610573360L), false)
                putExtra(EncodedStrings.decode(-154235265279024L), source)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Removes the favorite only when it is present, hides the button and shows a short Snackbar on
     * the item; for an item that is not a favorite it does nothing and never adds it back.
     */
    companion object {
        @JvmStatic
        fun onFavoriteButtonClick(favoriteManager: FavoriteContentManager, favoriteId: String, button: ImageButton, holder: FavoriteViewHolder, view: View) {
            if (favoriteManager.hasItem(favoriteId)) {
                favoriteManager.removeItem(favoriteId)
                button.visibility = View.GONE
                com.google.android.material.snackbar.Snackbar.make(
                    holder.root,
                    holder.root.context.getString(R.string.fav_removed),
                    com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}

// Hidden strings under the name this file uses.
private object EncodedStrings {
    /**
     * Every string this file decodes by id goes through StringDecoder.
     */
    fun decode(id: Long): String = StringDecoder.decode(id)
}

// A playback position as h:mm:ss, or m:ss under an hour.
private object MediaTimeFormatter {
    /**
     * Milliseconds are truncated to whole seconds, e.g. 3725000 gives 3725 s and prints 1:02:05,
     * 65000 prints 1:05 and anything under 1000 prints 0:00.
     */
    fun formatMillis(ms: Long): String {
        val s = ms / 1000
        return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
    }
}
