/*
 * Binds a list of Channel items into RecyclerView rows and routes taps to a series screen, a
 * player or a web player. The row layout is chosen once per adapter by isRecent. Each icon is
 * loaded with Picasso into a Target that is held per ImageView and guarded by a counter in the
 * view tag, so a recycled row ignores late results. When a bitmap arrives, a background coroutine
 * derives two palette colors and a small thumbnail, caches both in companion LRU caches keyed by
 * icon URL, then layers them behind the icon or name on the main thread. Rebinds and
 * onViewRecycled cancel the pending Picasso targets and palette jobs.
 */
package com.google.android.suffixed.adapters

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.activities.SeriesDetailActivity
import com.google.android.suffixed.activities.WebPlayerActivity
import com.google.android.suffixed.databinding.ItemChannelBinding
import com.google.android.suffixed.databinding.ItemChannelRecentBinding
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.android.suffixed.utils.WatchHistory
import com.google.android.suffixed.utils.YouTubeHlsExtractor
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.JsonStash
import unnamed.RoundedCornersTransformation
import unnamed.StringDecoder

/**
 * groupMode is the fallback movie flag for channels whose isMovie is null, and it also selects
 * poster-style icons; source is passed to WatchHistory lookups and to every launched screen.
 */
class ChannelAdapter(
    private val channels: List<Channel>,
    private val groupMode: Boolean,
    private val source: String,
    private val isRecent: Boolean = false,
    private val groupName: String = StringDecoder.decode(-144270941152304L)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Whether the group name looks like a movie or series group (computed once)
    private val isMovieOrSeries: Boolean by lazy {
        // Lowercasing groupName makes the five substring checks case-insensitive, but only for
        // keys that are themselves lower case.
        val gn = groupName.lowercase()
        gn.contains(StringDecoder.decode(-143557976581168L)) ||
                gn.contains(StringDecoder.decode(-143596631286832L)) ||
                gn.contains(StringDecoder.decode(-143635285992496L)) ||
                gn.contains(StringDecoder.decode(-143661055796272L)) ||
                gn.contains(StringDecoder.decode(-143704005469232L))
    }
    /**
     * Common accessors let binding, recycling and the click helpers treat both holder types the
     * same; the favorite button is nullable because it is looked up by id.
     */
    interface ChannelItemViews {
        fun getRoot(): View
        fun getIconView(): ImageView
        fun getNameView(): TextView
        fun getProgress(): ProgressBar
        fun getProgressLabel(): TextView
        fun getFavoriteButton(): ImageButton?
    }

    class ChannelViewHolder(val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root), ChannelItemViews {
        /**
         * findViewById returns null when the layout has no btnFavorite, and onBindViewHolder then
         * skips favorite handling for the row.
         */
        private val favoriteButton: ImageButton? = binding.root.findViewById(R.id.btnFavorite)
        override fun getRoot(): View = binding.root
        override fun getIconView(): ImageView = binding.ivIcon
        override fun getNameView(): TextView = binding.tvName
        override fun getProgress(): ProgressBar = binding.progress
        override fun getProgressLabel(): TextView = binding.tvProgress
        override fun getFavoriteButton(): ImageButton? = favoriteButton
    }

    class RecentViewHolder(val binding: ItemChannelRecentBinding) : RecyclerView.ViewHolder(binding.root), ChannelItemViews {
        private val favoriteButton: ImageButton? = binding.root.findViewById(R.id.btnFavorite)
        override fun getRoot() = binding.root
        override fun getIconView() = binding.icon
        override fun getNameView() = binding.name
        override fun getProgress() = binding.progress
        override fun getProgressLabel() = binding.progressText
        override fun getFavoriteButton(): ImageButton? = favoriteButton
    }

    /**
     * Truncates rather than rounds, e.g. 10 dp at density 2.75 gives 27.5 and becomes 27 px.
     */
    private fun dpToPx(view: View, dp: Int) = (dp * view.resources.displayMetrics.density).toInt()

    /**
     * Entries are sized by pixel byte count, so the limit is 4 MiB of pixels; a 96x72 ARGB_8888
     * thumbnail takes 27,648 bytes, so about 151 of them fit.
     */
    private class BitmapLruCache : LruCache<String, Bitmap>(4 * 1024 * 1024) { // 4 MB max
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }




    /**
     * Picasso keeps Targets only weakly, so this map holds the strong reference until the load
     * finishes, fails, or is cancelled on rebind or recycle.
     */
    private val pendingTargets = HashMap<ImageView, Target>()
    /**
     * Holds the palette coroutine per icon view, so a new job for the same view or a recycle can
     * cancel the previous one.
     */
    private val pendingJobs = HashMap<ImageView, Job>()

    companion object {
        // Acts only when the item is already a favorite: it removes the item, hides the button and
        // shows a snackbar; for a non-favorite the click does nothing.
        @JvmStatic
        fun onFavoriteClick(
            manager: FavoriteContentManager,
            itemId: String,
            favButton: ImageButton,
            vh: ChannelItemViews,
            v: View
        ) {
            if (manager.hasItem(itemId)) {
                manager.removeItem(itemId)
                favButton.visibility = View.GONE
                Snackbar.make(
                    vh.getRoot(),
                    vh.getRoot().context.getString(R.string.fav_removed),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        // Shared by every adapter instance, keyed by icon URL and capped at 200 entries by count;
        // each entry holds the two palette colors [c1, c2].
        private val paletteCache = LruCache<String, IntArray>(200)
        // Holds thumbnails for the same keys as paletteCache; applyPaletteGradient uses the cached
        // path only when both caches hit.
        private val bitmapCache = BitmapLruCache()
        // Destinations are checked in order: a series with seasons, a URL the extractor accepts, a
        // web URL, and then the player as the fallback. position is the adapter position captured
        // at bind time.
        @JvmStatic
        fun onChannelClick(channel: Channel, self: ChannelAdapter, position: Int, v: View) {
            val context = v.context
            // With no uri, no web link and no seasons there is nothing to open, so the tap is
            // ignored.
            if (channel.uri == null && channel.web == null &&
                (channel.temporada == null || channel.temporada.isEmpty())
            ) return

            // -------------------------
            // SERIES
            // -------------------------
            if (!channel.temporada.isNullOrEmpty()) {
                // Series get the whole Channel serialized with Gson plus the source; no watch
                // position is looked up for them.
                val intent = Intent(context, SeriesDetailActivity::class.java).apply {
                    putExtra(StringDecoder.decode(-144992495658032L), Gson().toJson(channel))
                    putExtra(StringDecoder.decode(-145044035265584L), self.source)
                }
                context.startActivity(intent)
                return
            }

            // -------------------------
            // MOVIES CONFIG
            // -------------------------
            val isMovie = channel.isMovie ?: self.groupMode
            // The uri lookup comes first; if it yields null, or uri is null, the web link is
            // tried, and if that also yields nothing playback starts at 0.
            val startPos = channel.uri?.let { uri ->
                WatchHistory.getPositionForUri(context, self.source, uri)
            } ?: channel.web?.let { w ->
                WatchHistory.getPositionForUri(context, self.source, w)
            } ?: 0L

            // -------------------------
            // URL TO PLAY
            // -------------------------
            val rawUrl = channel.uri ?: channel.web ?: return

            // -------------------------
            // 1) URLS HANDLED BY THE EXTRACTOR -> PLAYER
            // -------------------------
            if (YouTubeHlsExtractor.scrapeStreamUrl(rawUrl)) {
                // The whole list is stashed, not just the tapped channel; position below indexes
                // into it because toJson keeps the list order.
                JsonStash.setJson(self.toJson())
                // Name, URL, license URL and header are each put under two different keys, and a
                // null dns flag is sent as false.
                val intent = Intent(context, PlayerActivity::class.java).apply {
                    putExtra(StringDecoder.decode(-145091279905840L), channel.name)
                    putExtra(StringDecoder.decode(-145117049709616L), rawUrl)
                    putExtra(StringDecoder.decode(-145134229578800L), channel.drm_scheme)
                    putExtra(StringDecoder.decode(-145181474219056L), channel.drm_license_url)
                    putExtra(StringDecoder.decode(-145250193695792L), channel.drm_header)
                    putExtra(StringDecoder.decode(-145297438336048L), channel.location_url)
                    putExtra(StringDecoder.decode(-145353272910896L), channel.dns ?: false)
                    putExtra(StringDecoder.decode(-145370452780080L), position)
                    putExtra(StringDecoder.decode(-145430582322224L), isMovie)
                    putExtra(StringDecoder.decode(-145469237027888L), self.source)
                    putExtra(StringDecoder.decode(-145499301798960L), startPos)
                    putExtra(StringDecoder.decode(-145563726308400L), rawUrl)
                    putExtra(StringDecoder.decode(-145619560883248L), channel.name)
                    putExtra(StringDecoder.decode(-145679690425392L), channel.drm_license_url)
                    putExtra(StringDecoder.decode(-145787064607792L), channel.drm_header)
                }
                context.startActivity(intent)
                return
            }

            // 2) Web URLs open in the web player
            if (WebPlayerActivity.isWebUrl(rawUrl)) {
                // The web player gets only the URL and name, with no watch position and no stashed
                // list.
                WebPlayerActivity.open(context, rawUrl, channel.name)
                return
            }

            // 3) fallback: open player activity
            JsonStash.setJson(self.toJson())
            // Carries the same extras as the extractor branch, so a key added to one block has to
            // be added to the other as well.
            val intent = Intent(context, PlayerActivity::class.java).apply {
                putExtra(StringDecoder.decode(-145890143822896L), channel.name)
                putExtra(StringDecoder.decode(-145915913626672L), rawUrl)
                putExtra(StringDecoder.decode(-145933093495856L), channel.drm_scheme)
                putExtra(StringDecoder.decode(-145980338136112L), channel.drm_license_url)
                putExtra(StringDecoder.decode(-146049057612848L), channel.drm_header)
                putExtra(StringDecoder.decode(-146096302253104L), channel.location_url)
                putExtra(StringDecoder.decode(-146152136827952L), channel.dns ?: false)
                putExtra(StringDecoder.decode(-146169316697136L), position)
                putExtra(StringDecoder.decode(-146229446239280L), isMovie)
                putExtra(StringDecoder.decode(-146268100944944L), self.source)
                putExtra(StringDecoder.decode(-146298165716016L), startPos)
                putExtra(StringDecoder.decode(-146362590225456L), rawUrl)
                putExtra(StringDecoder.decode(-146418424800304L), channel.name)
                putExtra(StringDecoder.decode(-146478554342448L), channel.drm_license_url)
                putExtra(StringDecoder.decode(-146585928524848L), channel.drm_header)
            }
            context.startActivity(intent)
        }
    }

    // -------------------------
// RecyclerView Adapter
// -------------------------
    override fun getItemCount(): Int = channels.size

    /**
     * Binding runs in this order: icon and text styling, cancelling the row's previous load,
     * starting the new icon load, progress, click handler, and favorite state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which builds only the two ChannelItemViews
        // implementations, so this cast holds.
        val vh = holder as ChannelItemViews
        val ch = channels[position]
        vh.getNameView().text = ch.name

        /**
         * ============================================================
         * MOVIE / SERIES ICON MODE DECISION
         * ============================================================
         * Determines whether to use:
         * - centerCrop (fills the space, cropped)
         * - centerInside (no cropping, padded)
         *
         * STREAMS => centerInside with padding (unless recent)
         * MOVIES/SERIES => centerCrop
         */
        val isMovieLike = isMovieOrSeries || groupMode || ch.isMovie == true || !ch.temporada.isNullOrEmpty()

        // Apply scale type and padding to the icon
        applyImageStyle(vh.getIconView(), isMovieLike)

        // Apply background + text styling
        // (recent items get a gradient behind the name)
        applyBackground(vh, isRecent)
        // Recent rows first get the dark name gradient and white text; a later palette result
        // replaces both.
        applyTextStyle(vh, isRecent)

        // -------------------------
        // IMAGE LOAD
        // -------------------------
        // Cancel any previous image request still attached to this ImageView
        cancelPicassoRequest(vh.getIconView())
        (vh.getNameView().getTag(R.id.tag_nav_text) as? Job)?.cancel()

        // -------------------------
        // Por evitar crash ECHAR caso la imagen sea NULL (Poniendo el fallback)
        val icon = ch.icon
        // A null or blank icon skips Picasso and goes to the dark-gradient placeholder branch.
        if (!icon.isNullOrBlank()) {

            // The corner radius is 12 dp in pixels, e.g. 36 px at density 3, handed to
            // RoundedCornersTransformation.
            val radiusPx = 12f * vh.getIconView().resources.displayMetrics.density

            // Anti-race-condition token for recycled views
            val loadToken = (vh.getIconView().getTag(R.id.tag_nav_text) as? Int ?: 0) + 1
            // The counter in the icon tag rises on each bind, e.g. 1 then 2; a load started with
            // token 1 that finishes after the rebind to 2 is dropped. A non-Int tag restarts the
            // count at 1.
            vh.getIconView().setTag(R.id.tag_nav_text, loadToken)

            // Weak references keep a pending callback from holding a detached or recycled view
            // alive.
            val iconRef = WeakReference(vh.getIconView())
            val nameRef = if (isRecent) WeakReference(vh.getNameView()) else null

            val target = object : com.squareup.picasso.Target {

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    val iv = iconRef.get() ?: return
                    // A stale token means the view was rebound to another item after this request
                    // started.
                    if (iv.getTag(R.id.tag_nav_text) != loadToken) return

                    // Apply bitmap
                    iv.setImageBitmap(bitmap)

                    // Recent rows put the palette behind the name and take its text color; other
                    // rows put it behind the icon itself.
                    if (isRecent) {
                        nameRef?.get()?.let { nameView ->

                            applyPaletteGradient(
                                bitmap = bitmap,
                                view = nameView,
                                roundRightOnly = true,
                                cacheKey = ch.icon
                            ) { textColor ->
                                nameView.setTextColor(textColor)
                            }
                        }
                    } else {
                        applyPaletteGradient(
                            bitmap = bitmap,
                            view = iv,
                            roundRightOnly = false,
                            cacheKey = ch.icon
                        )
                    }

                    // The bitmap has been delivered, so the strong reference to the target is
                    // released.
                    pendingTargets.remove(iv)
                }


                // Runs when the image cannot be loaded and shows the dark gradient in place of a
                // palette.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    val iv = iconRef.get() ?: return
                    // A stale token means the view was rebound, so the failure must not overwrite
                    // the new item.
                    if (iv.getTag(R.id.tag_nav_text) != loadToken) return

                    // No error drawable is configured on the request, so this may clear the icon
                    // to null.
                    iv.setImageDrawable(errorDrawable)

                    if (isRecent) {
                        // Fallback: dark gradient behind the name
                        nameRef?.get()?.let { nameView ->
                            nameView.background =
                                createDarkGradient(nameView, true)
                            nameView.setTextColor(Color.WHITE)
                        }
                    } else {
                        // Non-recent: dark gradient behind the icon
                        iv.background = createDarkGradient(iv, false)
                    }

                    pendingTargets.remove(iv)
                }


                // No placeholder is configured either, so the icon is usually cleared while the
                // request loads.
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    iconRef.get()?.setImageDrawable(placeHolderDrawable)
                }
            }

            // Registered before into() so the target is strongly reachable for the whole request
            // and cancelPicassoRequest can find it.
            pendingTargets[vh.getIconView()] = target

            // Decide whether this item should be treated like a MOVIE/SERIES (poster mode)
            val isMovieLike =
                isMovieOrSeries || groupMode || ch.isMovie == true || !ch.temporada.isNullOrEmpty()

// Load the image using Picasso and apply rounded corners to the bitmap
            Picasso.get().load(icon).apply {

                if (isRecent) {
                    // 4:3 format for recently watched
                    resize(640, 480).centerCrop()

                } else {

                    if (isMovieLike) {
                        // Movies / series posters -> force 3:4 poster ratio with center crop
                        resize(240, 320).centerCrop()
                    } else {
                        // Live channels -> logo style, no cropping
                        resize(240, 240).centerInside()
                    }
                }
            }.transform(
                RoundedCornersTransformation(radiusPx)
            ).into(target)

        } else {

            // NO image -> placeholder gradient background (always attach background)
            vh.getIconView().setImageDrawable(null)
            // Without an image, recent rows show the dark gradient behind white name text; other
            // rows show it behind the empty icon.
            if (isRecent) {
                    vh.getNameView().background =
                        createDarkGradient(vh.getNameView(), true)
                    vh.getNameView().setTextColor(Color.WHITE)
                } else {
                    vh.getIconView().background =
                        createDarkGradient(vh.getIconView(), false)
                }
            }

        // -------------------------
        // PROGRESS BAR + / -
        // -------------------------
        if (ch.progress != null && ch.progress > 0f) {
            // progress is a fraction scaled to a whole percent, e.g. 0.375 becomes 37 (truncated)
            // for both the bar and the label; null or 0 hides both views.
            vh.getProgress().visibility = View.VISIBLE
            vh.getProgress().progress = (ch.progress * 100).toInt()
            vh.getProgressLabel().visibility = View.VISIBLE
            vh.getProgressLabel().text = "${(ch.progress * 100).toInt()}%"
        } else {
            vh.getProgress().visibility = View.GONE
            vh.getProgressLabel().visibility = View.GONE
        }

        // -------------------------
        // ON CLICK
        // -------------------------

        vh.getRoot().setOnClickListener { v ->
            onChannelClick(ch, this, position, v)
        }

        // ================== FAVORITE BUTTON ==================
        vh.getFavoriteButton()?.let { fav ->
            val context = vh.getRoot().context
            // An item is identified by uri, then web, then name, so the same stream is a favorite
            // in every list that contains it.
            val manager = FavoriteContentManager.getInstance(context)
            val itemId = ch.uri ?: ch.web ?: ch.name

            val isFav = manager.hasItem(itemId)
            // The heart is shown only for favorites; for other items the button stays hidden.
            fav.visibility = if (isFav) View.VISIBLE else View.GONE
            if (isFav) {
                fav.setImageResource(R.drawable.ic_heart_fav)
            }

            // A new listener replaces the previous one on each bind, so it always carries this
            // row's item id.
            fav.setOnClickListener(FavoriteClickListener(manager, itemId, fav, vh, 0))
        }
    }

    /**
     * The layout is chosen by the adapter-wide isRecent flag, not by viewType, so all rows of one
     * adapter share a holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (isRecent) {
            val b = ItemChannelRecentBinding.inflate(inflater, parent, false)
            RecentViewHolder(b)
        } else {
            val b = ItemChannelBinding.inflate(inflater, parent, false)
            ChannelViewHolder(b)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Holders that do not implement ChannelItemViews have no tracked state to release.
        val vh = holder as? ChannelItemViews ?: return
        val iv = vh.getIconView()

        // Cancel Picasso request attached to this ImageView
        cancelPicassoRequest(iv)

        // Cancel coroutine palette job if running
        pendingJobs.remove(iv)?.cancel()

        // Clear image to avoid stale pixels / flicker
        iv.setImageDrawable(null)
    }

    /**
     * Scales only the alpha and keeps the RGB values, e.g. opaque black at 0.55 gives alpha 140
     * (255 × 0.55 = 140.25, truncated).
     */
    fun scaleAlpha(color: Int, factor: Float): Int {
        return Color.argb(
            (Color.alpha(color) * factor).toInt().coerceIn(0, 255),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }



    /**
     * The background stacks three layers from bottom to top: the thumbnail at 30% alpha, a 55%
     * black layer and the c1→c2 gradient. A cache hit builds it at once on the calling thread; a
     * miss computes it in a coroutine.
     */
    private fun applyPaletteGradient(
        bitmap: Bitmap,
        view: View,
        roundRightOnly: Boolean,
        cacheKey: String? = null,
        onTextColor: ((Int) -> Unit)? = null
    ) {
        val cachedColors = cacheKey?.let { paletteCache.get(it) }
        val cachedBitmap = cacheKey?.let { bitmapCache.get(it) }
        // Either cache can evict its entry on its own, so a hit in just one of them falls through
        // to a full recompute.
        if (cachedColors != null && cachedBitmap != null) {
            val (c1, c2) = cachedColors
            // The thumbnail alpha is 0.3 × 255 = 76.5, which truncates to 76.
            val bgDrawable = BitmapDrawable(view.resources, cachedBitmap).apply { alpha = (0.3f * 255).toInt() }
            val layers = arrayOf(bgDrawable, createLeftGradient(view, roundRightOnly), createGradientDrawable(view, roundRightOnly, c1, c2))
            view.background = LayerDrawable(layers)
            onTextColor?.invoke(pickTextColor(c1, c2))
            return
        }

        // Only ImageView targets are tracked in pendingJobs; a job already running for the same
        // view is cancelled first.
        val tagView = view as? ImageView
        tagView?.let { pendingJobs.remove(it)?.cancel() }

        // Runs off the main thread and is not tied to any lifecycle; it is cancelled through
        // pendingJobs or the target view's tag.
        val job = CoroutineScope(Dispatchers.Default).launch {
            // The thumbnail is always 96x72 (96 × 0.75) whatever the source shape, so a 240x320
            // poster is squashed; filtering is off.
            val maxBmp = 96
            val resized = Bitmap.createScaledBitmap(bitmap, maxBmp, (maxBmp*0.75f).toInt(), false)
            cacheKey?.let { bitmapCache.put(it, resized) }

            // Palette reads the full bitmap rather than the thumbnail, with up to 8 colors;
            // clearFilters lets near-black and near-white swatches count.
            val palette = Palette.from(bitmap).maximumColorCount(8).clearFilters().generate()
            // A missing swatch falls back to a parsed default color; both colors are darkened to
            // 45% brightness, e.g. a red channel of 200 becomes 90.
            var c1 = palette.getVibrantColor(Color.parseColor(StringDecoder.decode(-142793472402480L))).scaleColor(0.45f)
            var c2 = palette.getDarkVibrantColor(Color.parseColor(StringDecoder.decode(-142827832140848L))).scaleColor(0.45f)
            // Alpha becomes 255 × 0.88 = 224.4, truncated to 224, so a little of the layers below
            // shows through.
            c1 = scaleAlpha(c1, 0.88f)
            c2 = scaleAlpha(c2, 0.88f)


            // Caching happens before the UI step, so even a discarded result lets the next bind of
            // this icon take the fast path.
            cacheKey?.let { paletteCache.put(it, intArrayOf(c1, c2)) }

            withContext(Dispatchers.Main) {
                // For an icon view, the tag holds the load token set during binding, and the
                // result is dropped only when that tag has been cleared.
                if (tagView != null && tagView.getTag(R.id.tag_nav_text) == null) return@withContext
                val gradient = createGradientDrawable(view, roundRightOnly, c1, c2)
                val bgDrawable = BitmapDrawable(view.resources, resized).apply { alpha = (0.3f * 255).toInt() }
                val layers = arrayOf(bgDrawable, createLeftGradient(view, roundRightOnly), gradient)
                view.background = LayerDrawable(layers)
                onTextColor?.invoke(pickTextColor(c1, c2))
            }
        }

        // Jobs for ImageView targets are tracked in pendingJobs; other targets keep their job in a
        // view tag so a rebind can cancel it.
        tagView?.let { pendingJobs[it] = job }
        // A non-ImageView target, such as a recent row's name view, keeps its job under the same
        // tag id; onBindViewHolder reads that tag to cancel the job on rebind.
        if (tagView == null) view.setTag(R.id.tag_nav_text, job)
    }

    /**
     * Recent rows clear the icon background; other rows get the dark placeholder that a palette
     * result later replaces.
     */
    private fun applyBackground(vh: ChannelItemViews, isRecent: Boolean) {
        if (!isRecent) vh.getIconView().background = createDarkGradient(vh.getIconView(), false) else vh.getIconView().background = null
    }

    /**
     * Removing the target from the map before cancelling releases the strong reference even if
     * Picasso has already finished.
     */
    private fun cancelPicassoRequest(iv: ImageView) {
        pendingTargets.remove(iv)?.let { Picasso.get().cancelRequest(it) }
    }

    // -------------------------
    // Style helpers
    // -------------------------
    private fun applyImageStyle(iv: ImageView, isMovie: Boolean) {
        (iv.parent as? View)?.setClipToOutline(true)

        // Movie-like and recent icons fill their box with a crop and no padding; logos fit inside
        // with 10 dp of padding, e.g. 20 px at density 2.
        val spacing = if (isMovie || isRecent ) {
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            0
        } else {
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            dpToPx(iv, 10)
        }
        iv.setPadding(spacing, spacing, spacing, spacing)
    }

    private fun applyTextStyle(vh: ChannelItemViews, isRecent: Boolean) {
        if (isRecent) {
            // Padding is added only when the name view has none, so repeated binds do not stack
            // it.
            vh.getNameView().addTextPadding()
            vh.getNameView().background = createDarkGradient(vh.getNameView(), true)
            vh.getNameView().setTextColor(Color.WHITE)
        } else vh.getNameView().resetTextStyle()
    }

    private fun TextView.addTextPadding() {
        // At density 2 this gives 16 px of horizontal and 12 px of vertical padding.
        if (paddingLeft == 0 && paddingTop == 0) {
            val hPad = dpToPx(this, 8)
            val vPad = dpToPx(this, 6)
            setPadding(hPad, vPad, hPad, vPad)
        }
    }

    private fun TextView.resetTextStyle() {
        // Keeps any existing left and top padding and fills zeros with 8 dp and 6 dp; right and
        // bottom mirror left and top.
        setPadding(
            if (paddingLeft == 0) dpToPx(this, 8) else paddingLeft,
            if (paddingTop == 0) dpToPx(this, 6) else paddingTop,
            if (paddingLeft == 0) dpToPx(this, 8) else paddingLeft,
            if (paddingTop == 0) dpToPx(this, 6) else paddingTop
        )
        // Clears a gradient left behind when the view was previously styled as a recent row.
        background = null
    }


    // -------------------------
    // Color conversion helpers
    // -------------------------
    private fun Int.scaleColor(factor: Float): Int {
        // Multiplies only the RGB channels and keeps alpha, e.g. (200, 100, 50) at 0.45 becomes
        // (90, 45, 22).
        val r = (Color.red(this) * factor).toInt().coerceIn(0, 255)
        val g = (Color.green(this) * factor).toInt().coerceIn(0, 255)
        val b = (Color.blue(this) * factor).toInt().coerceIn(0, 255)
        return Color.argb(Color.alpha(this), r, g, b)
    }

    // -------------------------
    // Relative luminance of a color
    // -------------------------
    fun luminance(color: Int): Double {
        // This is sRGB relative luminance as defined by WCAG: each channel is linearized and then
        // weighted, so white gives 1.0 and black gives 0.0.
        fun channel(c: Int) = c / 255.0
        val r = channel(Color.red(color)).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        val g = channel(Color.green(color)).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        val b = channel(Color.blue(color)).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        return 0.2126 * r + 0.7152 * g + 0.0722 * b
    }

    fun pickTextColor(c1: Int, c2: Int): Int {
        // The two luminances are averaged and alpha is ignored; above 0.5 the text is black,
        // otherwise white, e.g. the 45%-darkened palette colors usually give white.
        val lum = (luminance(c1) + luminance(c2)) / 2.0
        return if (lum > 0.5) Color.BLACK else Color.WHITE
    }

    private fun createGradientDrawable(v: View, right: Boolean, c1: Int, c2: Int): GradientDrawable {
        // A horizontal gradient running from c1 on the left to c2 on the right.
        val grad = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(c1, c2))
        val radius = dpToPx(v, 4).toFloat()
        // cornerRadii are pairs for top-left, top-right, bottom-right and bottom-left, so
        // right=true rounds only the right corners by 4 dp.
        if (right) grad.cornerRadii = floatArrayOf(0f,0f,radius,radius,radius,radius,0f,0f) else grad.cornerRadius = radius
        return grad
    }

    private fun createLeftGradient(v: View, right: Boolean): GradientDrawable {
        // Both stops are black at alpha 140, giving a uniform darkening layer between the
        // thumbnail and the color gradient.
        val grad = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                scaleAlpha(Color.BLACK, 0.55f),
                scaleAlpha(Color.BLACK, 0.55f)
            )
        )
        val radius = dpToPx(v, 4).toFloat()
        if (right) grad.cornerRadii =
            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        else grad.cornerRadius = radius
        return grad
    }

    private fun createDarkGradient(v: View?, right: Boolean): GradientDrawable? {
        // A null view gives a null drawable, so a caller that assigns it simply clears the
        // background.
        v ?: return null
        // Dark gray fades to black, both at alpha 178 (255 × 0.7, truncated).
        val grad = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                scaleAlpha(Color.DKGRAY, 0.7f),
                scaleAlpha(Color.BLACK, 0.7f)
            )
        )
        val radius = dpToPx(v, 4).toFloat()
        if (right) grad.cornerRadii =
            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        else grad.cornerRadius = radius
        return grad
    }


    // -------------------------
    // Dynamic JSON builder filling empty categories
    // -------------------------
    private fun toJson(): String {
        // With no group name there is nothing to fill in, so the list is serialized unchanged.
        if (groupName.isBlank()) {
            return Gson().toJson(channels)
        }

        // Channels without a category get the group name as category
        val channels2 = channels.map { ch ->
            val category = ch.category
            // Channels with a category are kept as they are; the others get a copy with groupName
            // as category, and the list order is preserved.
            if (!category.isNullOrBlank()) {
                ch // category exists, keep original
            } else {
                // category missing, use groupName
                ch.copy(category = groupName)
            }
        }


        // The result goes to JsonStash before the player starts, in the same order as the adapter
        // rows.
        return Gson().toJson(channels2)
    }
}
