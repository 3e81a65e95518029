/*
 * Builds and binds channel cards for a Leanback row. onCreateViewHolder builds a fixed tree of
 * views once per holder. onBindViewHolder resizes that tree per channel, fills its texts and
 * progress bar, and starts a Picasso poster load into a PosterTarget, which the presenter's
 * targets map keeps reachable. When the bitmap arrives, the target sets the image and tints the
 * info area and image backdrop with two palette colours, taken from a shared URL-keyed cache or
 * computed by Palette and then cached. Attach, detach and unbind reset scale, requests and colours
 * so that a recycled holder keeps nothing from an earlier channel.
 */
package com.google.android.suffixed.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.LruCache
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import androidx.palette.graphics.Palette
import com.google.android.suffixed.R
import com.google.android.suffixed.models.Channel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import java.lang.ref.WeakReference
import java.util.HashMap
import unnamed.CardFocusListener
import unnamed.PresenterRunnable
import unnamed.RoundedCornersTransformation
import unnamed.StringDecoder

/**
 * When groupMode is on, or the group name matches in groupIsMovieOrSeries, every card uses the
 * wide, cropped poster layout, whatever the channel's own fields say.
 */
class ChannelCardPresenter(
    private val groupMode: Boolean = false,
    private val groupName: String = StringDecoder.decode(-147784224400432L)
) : Presenter() {

    /**
     * Lowercases the group name and is true when it contains any of five decoded substrings.
     * Because it is lazy, the check runs once per presenter, on first use.
     */
    private val groupIsMovieOrSeries: Lazy<Boolean> = lazy {
        val lower = groupName.lowercase()
        lower.contains(StringDecoder.decode(-147204403815472L)) ||
        lower.contains(StringDecoder.decode(-147243058521136L)) ||
        lower.contains(StringDecoder.decode(-147281713226800L)) ||
        lower.contains(StringDecoder.decode(-147307483030576L)) ||
        lower.contains(StringDecoder.decode(-147350432703536L))
    }

    private val isMovieOrSeries: Boolean
        get() = groupIsMovieOrSeries.value

    /**
     * Sizes are in dp and are converted with (dp * density + 0.5f).toInt(), which rounds to the
     * nearest pixel. For example, 85 dp at density 1.5 gives 127.5 + 0.5 = 128 px.
     */
    companion object {
        // ── Sizing (dp) ──
        private const val NARROW_CARD_WIDTH = 100
        /**
         * The NARROW sizes are for logo cards drawn CENTER_INSIDE, and the WIDE sizes are for
         * cropped posters. Both heights cover only the image; bind adds INFO_AREA_HEIGHT to get
         * the card height.
         */
        private const val NARROW_CARD_HEIGHT = 85
        private const val WIDE_CARD_WIDTH = 95
        private const val WIDE_CARD_HEIGHT = 130
        private const val CORNER_RADIUS = 12f
        private const val CONTENT_PADDING = 16f
        private const val INFO_AREA_HEIGHT = 46
        private const val BAR_HEIGHT = 4f

        // ── Animation ──
        private const val FOCUS_ANIMATION_DURATION: Long = 150
        private const val FOCUSED_SCALE = 1.15f
        private const val UNFOCUSED_SCALE = 1.0f

        // ── Palette cache (static — shared across all presenter instances) ──
        private val paletteCache: LruCache<String, IntArray> = LruCache(200)

        // The colours are hidden strings; one that does not parse as a colour falls back to dark grey.
        private fun colorOf(id: Long): Int = unnamed.ThemeColors.colorOf(id, Color.DKGRAY)

        /**
         * When focused, raises the scale host by 8 dp (16 px at density 2) so it draws above its
         * neighbours, and toggles the title marquee through isSelected. The PresenterRunnable is
         * posted to the wrapper, so it runs later on the UI thread rather than inside this focus
         * callback.
         */
        @JvmStatic
        fun applyFocusState(scaleHost: FrameLayout, density: Float, titleView: TextView, wrapper: CardFrameLayout, presenter: ChannelCardPresenter, v: View, hasFocus: Boolean) {
            scaleHost.elevation = if (hasFocus) density * 8f else 0f
            titleView.isSelected = hasFocus
            wrapper.post(PresenterRunnable(presenter, wrapper, hasFocus, 0))
        }

        @JvmStatic
        fun forwardFocusChange(presenter: ChannelCardPresenter, wrapper: CardFrameLayout, hasFocus: Boolean) {
            presenter.animateFocus(wrapper, hasFocus)
        }
    }

    /**
     * Picasso holds a Target only weakly, so this map keeps each PosterTarget strongly reachable,
     * keyed by the image view it fills. Bind and unbind cancel and remove the old entry, and the
     * target removes itself when the load ends.
     */
    private val targets = HashMap<ImageView, Target>()

    // ─── Helpers ───

    private fun withAlpha(color: Int, alpha: Float): Int {
        // Scales only the alpha channel. For example, an opaque colour at 0.96 gives 255 * 0.96 =
        // 244.8, which truncates to 244; RGB is unchanged.
        val a = (Color.alpha(color) * alpha).toInt().coerceIn(0, 255)
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * Replaces the flat colour from bind with a left-to-right gradient. The first colour is
     * darkened to 45 % and the second to 35 %, and both are about 96 % opaque.
     */
    private fun applyGradientBackground(infoArea: FrameLayout, color1: Int, color2: Int) {
        val darkerC1 = scaleColor(color1, 0.45f)
        val darkerC2 = scaleColor(color2, 0.35f)
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(withAlpha(darkerC1, 0.96f), withAlpha(darkerC2, 0.96f))
        )
        gradient.cornerRadius = 4f
        infoArea.background = gradient
    }

    /**
     * Multiplies each RGB channel and keeps alpha; for example, red 200 at 0.45 gives 90. The
     * clamp only matters for factors above 1.
     */
    private fun scaleColor(color: Int, factor: Float): Int {
        val r = (Color.red(color) * factor).toInt().coerceIn(0, 255)
        val g = (Color.green(color) * factor).toInt().coerceIn(0, 255)
        val b = (Color.blue(color) * factor).toInt().coerceIn(0, 255)
        return Color.argb(Color.alpha(color), r, g, b)
    }

    /**
     * Builds the background that shows behind the image, such as the padding around a
     * CENTER_INSIDE logo. Layers paint in array order, so the faint bitmap is covered first by
     * black and then by the palette tint.
     */
    private fun applyBackdropLayers(
        imageView: ImageView,
        bitmap: Bitmap,
        color1: Int,
        color2: Int
    ) {
        // A 32 × 18 copy stretched over the view keeps only the poster's broad colour areas.
        val scaled = Bitmap.createScaledBitmap(bitmap, 32, 18, true)
        val bitmapDrawable = BitmapDrawable(imageView.resources, scaled).apply {
            alpha = 76 // ~30%
        }

        // Both gradient stops are the same, so this layer is flat black at 55 % alpha (140 of
        // 255).
        val darken = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(withAlpha(Color.BLACK, 0.55f), withAlpha(Color.BLACK, 0.55f))
        )

        val tintColor1 = scaleColor(color1, 0.45f)
        val tintColor2 = scaleColor(color2, 0.45f)
        val colorTint = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(withAlpha(tintColor1, 0.88f), withAlpha(tintColor2, 0.88f))
        )

        val layers = arrayOf<Drawable>(bitmapDrawable, darken, colorTint)
        imageView.background = LayerDrawable(layers)
    }

    /**
     * Cancelling first leaves a single scale animation on the view, starting from its current
     * scale. Focus grows the view to 1.15× over 150 ms, and losing focus returns it to 1.0×.
     */
    private fun animateFocus(v: View, hasFocus: Boolean) {
        val targetScale = if (hasFocus) FOCUSED_SCALE else UNFOCUSED_SCALE
        v.animate().cancel()
        v.animate()
            .scaleX(targetScale)
            .scaleY(targetScale)
            .setDuration(FOCUS_ANIMATION_DURATION)
            .start()
    }

    // ─── ViewHolders ───

    class CardViewHolder(
        val scaleHost: FrameLayout,
        val wrapper: FrameLayout,
        val cardRoot: FrameLayout,
        val imageView: ImageView,
        val infoArea: FrameLayout,
        val titleView: TextView,
        val contentView: TextView,
        val progBar: ProgressBar,
        val progText: TextView
    ) : Presenter.ViewHolder(scaleHost)

    /**
     * Stops the activated state from reaching the card, bar and label when the wrapper itself is
     * marked activated.
     */
    class CardFrameLayout(
        context: Context
    ) : FrameLayout(context) {
        override fun dispatchSetActivated(activated: Boolean) {
            // No-op — children do not receive the activated state
        }
    }

    /**
     * Reads the view's size each time the outline is built, so the rounded clip set with
     * clipToOutline follows the resizing done in bind.
     */
    class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
    }

    // Turns off child and padding clipping on up to 8 ancestor views
    class CardAttachListener : View.OnAttachStateChangeListener {
        /**
         * The focused card scales to 1.15× and gains elevation, and its container bounds would cut
         * that off. Turning off clipping on up to eight ancestors lets it draw past them. Once a
         * parent is not a ViewGroup, the remaining passes do nothing.
         */
        override fun onViewAttachedToWindow(v: View) {
            var group = v.parent as? ViewGroup
            for (i in 0 until 8) {
                group?.clipChildren = false
                group?.clipToPadding = false
                group = group?.parent as? ViewGroup
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    // ─── Bind ───

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Items that are not a Channel leave the holder unchanged.
        val channel = item as? Channel ?: return

        val holder = viewHolder as CardViewHolder
        val density = holder.imageView.resources.displayMetrics.density

        // Chooses the wide poster layout if the group matched, the presenter is in group mode, the
        // channel is flagged as a movie, or temporada is non-empty. Otherwise the padded logo
        // layout is used.
        val showAsMovie = isMovieOrSeries || groupMode ||
                channel.isMovie == true || (channel.temporada?.isNotEmpty() == true)

        holder.cardRoot.setClipToOutline(true)

        // ── Size switching ──
        val cardWDp: Int
        val cardHDp: Int

        if (showAsMovie) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.imageView.setPadding(0, 0, 0, 0)
            cardWDp = WIDE_CARD_WIDTH
            cardHDp = WIDE_CARD_HEIGHT
        } else {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Insets logos by the corner radius, for example 24 px per side at density 2, so they
            // stay clear of the rounded corners.
            val padPx = (CORNER_RADIUS * density + 0.5f).toInt()
            holder.imageView.setPadding(padPx, padPx, padPx, padPx)
            cardWDp = NARROW_CARD_WIDTH
            cardHDp = NARROW_CARD_HEIGHT
        }

        // At density 2, a wide card is 190 px wide with a 260 px image and (130 + 46) dp = 352 px
        // in total. A narrow card is 200 px wide with a 170 px image and 262 px in total.
        val cardWPx = (cardWDp * density + 0.5f).toInt()
        val imageHeightPx = (cardHDp * density + 0.5f).toInt()
        val cardHeightDp = cardHDp + INFO_AREA_HEIGHT
        val totalCardHPx = (cardHeightDp * density + 0.5f).toInt()

        (holder.cardRoot.layoutParams as? FrameLayout.LayoutParams)?.run {
            // Edits the params in place and calls requestLayout so a recycled view takes the new
            // size. Params of any other type are left as they are.
            width = cardWPx; height = totalCardHPx
            holder.cardRoot.requestLayout()
        }
        (holder.imageView.layoutParams as? FrameLayout.LayoutParams)?.run {
            width = cardWPx; height = imageHeightPx
            holder.imageView.requestLayout()
        }

        // ── Text ──
        holder.titleView.text = channel.name
        // Stops a recycled card from scrolling a title it showed while focused.
        holder.titleView.isSelected = false

        // ── Content text ──
        val progress = channel.progress
        // A null or blank category falls back to a decoded string. The isNotBlank check that
        // follows only drops it if that fallback is blank too.
        val cat = channel.category.takeIf { !it.isNullOrBlank() } ?: StringDecoder.decode(-148046217405488L)
        val contentParts = ArrayList<CharSequence>()
        if (cat.isNotBlank()) contentParts.add(cat)
        // Progress is a fraction, so 0.42 becomes "42%". It is added only when above zero.
        if (progress != null && progress > 0f) {
            val pct = Integer.valueOf((progress * 100).toInt()).toString() + "%"
            contentParts.add(pct)
        }
        // Joins the parts with a decoded separator, for example the category, then the separator,
        // then "42%".
        holder.contentView.text = if (contentParts.isNotEmpty()) {
            val sb = StringBuilder()
            for ((i, part) in contentParts.withIndex()) {
                if (i > 0) sb.append(StringDecoder.decode(-148050512372784L))
                sb.append(part)
            }
            sb.toString()
        } else cat

        // ── Progress bar ──
        if (progress != null && progress > 0f) {
            // The label is read back from the bar, which clamps to 0..max. So a progress of 1.5
            // shows a full bar labelled 100%.
            val pct = (progress * 100).toInt()
            holder.progBar.progress = pct
            holder.progText.text = holder.progBar.progress.toString() + "%"
            holder.progBar.visibility = View.VISIBLE
            holder.progText.visibility = View.VISIBLE
        } else {
            holder.progBar.visibility = View.GONE
            holder.progText.visibility = View.GONE
        }
        // Restores the flat colour so a palette gradient from an earlier poster does not stay on
        // this card.
        holder.infoArea.setBackgroundColor(colorOf(-148067692241968L))

        // ── Image loading ──
        targets.remove(holder.imageView)?.let { Picasso.get().cancelRequest(it) }
        // The stored target was cancelled just above; this also cancels any request bound straight
        // to the view, then clears the old image. A late callback for an earlier channel therefore
        // cannot draw here.
        Picasso.get().cancelRequest(holder.imageView)
        holder.imageView.setImageDrawable(null)
        holder.imageView.setBackgroundColor(colorOf(-148102051980336L))

        val url = channel.icon
        if (!url.isNullOrBlank()) {
            // If colours for this URL are already cached, the target skips Palette. The lookup
            // happens at bind time, so colours cached while this load is in flight are not used.
            val cached = paletteCache[url]
            val target = PosterTarget(
                WeakReference(holder.imageView),
                WeakReference(holder.infoArea),
                cached,
                this@ChannelCardPresenter,
                url
            )
            // The target is stored before the load starts, so a rebind or unbind can cancel it.
            targets[holder.imageView] = target
            val cornerRadiusPx = density * CORNER_RADIUS
            // Picasso requires resize before centerCrop or centerInside.
            val creator = Picasso.get().load(url).resize(cardWPx, imageHeightPx)
            val transform: Transformation
            // Both calls configure creator itself; the let only yields the
            // RoundedCornersTransformation. Its extra true argument is passed only for cropped
            // posters.
            if (showAsMovie) {
                transform = creator.centerCrop().let { RoundedCornersTransformation(cornerRadiusPx, true) }
            } else {
                transform = creator.centerInside().let { RoundedCornersTransformation(cornerRadiusPx) }
            }
            // Loading into the target lets it set the bitmap and then derive colours from it.
            creator.transform(transform).into(target)
        } else {
            // Channels without an icon URL show the app logo.
            holder.imageView.setImageResource(R.drawable.ic_logo)
        }
    }

    // ─── Create ───

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The holder's root is scaleHost. Inside it, centred, is the wrapper, which holds cardRoot
        // plus the progress bar and label. cardRoot holds the image on top and the info area at
        // the bottom. The narrow sizes set here are overwritten by each bind.
        val ctx = parent.context
        val density = ctx.resources.displayMetrics.density

        // ── Card image ──
        val imageView = ImageView(ctx).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setBackgroundColor(colorOf(-147818584138800L))
            val w = (NARROW_CARD_WIDTH * density + 0.5f).toInt()
            val h = (NARROW_CARD_HEIGHT * density + 0.5f).toInt()
            layoutParams = FrameLayout.LayoutParams(w, h).apply { gravity = Gravity.TOP }
        }

        // ── Info texts ──
        val padH = (8 * density).toInt()
        // These values are truncated rather than rounded, so 5 dp at density 1.5 gives 7 px.
        val padT = (5 * density).toInt()

        // The endless marquee scrolls only while the title is selected.
        val titleView = TextView(ctx).apply {
            setTextColor(Color.WHITE); textSize = 13f
            isSingleLine = true; maxLines = 1
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = -1
            isSelected = false
            setShadowLayer(4f, 0f, 1f, Color.BLACK)
            setPadding(padH, padT, padH, 0)
            layoutParams = FrameLayout.LayoutParams(-1, -2).apply { gravity = Gravity.TOP }
        }

        val contentView = TextView(ctx).apply {
            setTextColor(colorOf(-147852943877168L))
            textSize = 11f; isSingleLine = true; ellipsize = TextUtils.TruncateAt.END
            setPadding(padH, 0, padH, padT)
            layoutParams = FrameLayout.LayoutParams(-1, -2).apply { gravity = Gravity.BOTTOM }
        }

        val infoArea = FrameLayout(ctx).apply {
            setBackgroundColor(colorOf(-147887303615536L))
            val h = (INFO_AREA_HEIGHT * density + 0.5f).toInt()
            layoutParams = FrameLayout.LayoutParams(-1, h).apply { gravity = Gravity.BOTTOM }
            addView(titleView); addView(contentView)
        }

        // ── Card root ──
        val cardW = (NARROW_CARD_WIDTH * density + 0.5f).toInt()
        // (85 + 46) dp, the same height bind computes for logo cards.
        val cardH = ((NARROW_CARD_HEIGHT + INFO_AREA_HEIGHT) * density + 0.5f).toInt()
        val cornerR = CORNER_RADIUS * density

        // Only cardRoot is focusable; the wrapper and scale host are not, so focus lands here.
        val cardRoot = FrameLayout(ctx).apply {
            isFocusable = true; isFocusableInTouchMode = true
            setClipToOutline(true)
            outlineProvider = RoundRectOutlineProvider(cornerR)
            setBackgroundColor(colorOf(-147921663353904L))
            layoutParams = FrameLayout.LayoutParams(cardW, cardH)
            addView(imageView); addView(infoArea)
        }

        // ── Progress bar / label ──
        val barH = (BAR_HEIGHT * density + 0.5f).toInt()
        // A determinate bar with max 100, so bind's percentage maps directly onto it.
        val progressBar = ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100; isIndeterminate = false
            setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.tv_accent)))
            setProgressBackgroundTintList(ColorStateList.valueOf(colorOf(-147956023092272L)))
            visibility = View.GONE
        }

        val progressText = TextView(ctx).apply {
            textSize = 10f; setTextColor(Color.WHITE)
            setShadowLayer(3f, 0f, 1f, Color.BLACK)
            visibility = View.GONE
            // Bottom padding of the bar height plus 2 dp keeps the label above the bar.
            setPadding(0, 0, (6 * density).toInt(), barH + (2 * density).toInt())
        }

        val wrapper = CardFrameLayout(ctx).apply {
            clipChildren = false; clipToPadding = false
            isFocusable = false; isFocusableInTouchMode = false
            // Keep the scale pivot at the center
            addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                v.pivotX = v.width / 2f
                v.pivotY = v.height / 2f
            }
            addView(cardRoot, FrameLayout.LayoutParams(-2, -2))
            addView(progressBar, FrameLayout.LayoutParams(-1, barH).apply { gravity = Gravity.BOTTOM })
            addView(progressText, FrameLayout.LayoutParams(-2, -2).apply { gravity = Gravity.BOTTOM or Gravity.END })
        }

        // The padding gives the wrapper room to scale: at 1.15×, a 100 dp card grows 7.5 dp on
        // each side.
        val padP = (CONTENT_PADDING * density + 0.5f).toInt()
        val scaleHost = FrameLayout(ctx).apply {
            clipChildren = false; clipToPadding = false
            isFocusable = false; isFocusableInTouchMode = false
            setPadding(padP, padP, padP, padP)
            addView(wrapper, FrameLayout.LayoutParams(-2, -2).apply { gravity = Gravity.CENTER })
        }

        cardRoot.onFocusChangeListener = CardFocusListener(scaleHost, density, titleView, wrapper, this, 0)
        // Forwards clicks from the focusable card root to the holder's root view.
        cardRoot.setOnClickListener { scaleHost.performClick() }
        scaleHost.addOnAttachStateChangeListener(CardAttachListener())

        // The negative margin cancels most of the padding. At density 2, 5 dp rounds to 10 px
        // against 32 px of padding, so the margin is -22 px. Each card's edge then sits 5 dp
        // inside its slot while keeping room to scale.
        val mar = ((5 * density + 0.5f).toInt()) - padP
        scaleHost.layoutParams = ViewGroup.MarginLayoutParams(-2, -2).apply {
            setMargins(mar, mar, mar, mar)
        }
        return CardViewHolder(scaleHost, wrapper, cardRoot, imageView, infoArea,
            titleView, contentView, progressBar, progressText)
    }

    /**
     * Cancels the load and clears the image, backdrop, tint and progress. Size and texts are left
     * for the next bind.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val h = viewHolder as? CardViewHolder ?: return
        targets.remove(h.imageView)?.let { Picasso.get().cancelRequest(it) }
        Picasso.get().cancelRequest(h.imageView)
        h.imageView.setImageDrawable(null)
        h.imageView.background = null
        h.infoArea.setBackgroundColor(colorOf(-148243785901104L))
        h.progBar.visibility = View.GONE
        h.progText.visibility = View.GONE
    }

    /**
     * A recycled wrapper may keep an old scale, so this animates it to match the card root's
     * current focus.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val h = holder as? CardViewHolder ?: return
        animateFocus(h.wrapper, h.cardRoot.hasFocus())
    }

    /**
     * Snaps the scale to 1.0× so a view detached mid-animation does not return enlarged.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val h = holder as? CardViewHolder ?: return
        h.wrapper.animate().cancel()
        h.wrapper.scaleX = UNFOCUSED_SCALE
        h.wrapper.scaleY = UNFOCUSED_SCALE
    }

    // ─── Inner classes ───

    private class PosterTarget(
        private val imageViewRef: WeakReference<ImageView>,
        private val layoutRef: WeakReference<FrameLayout>,
        private val colors: IntArray?,
        private val presenter: ChannelCardPresenter,
        private val icon: String
    ) : Target {

        /**
         * Both views are held weakly; if either is gone, the bitmap is dropped. Cached colours are
         * applied at once. Otherwise Palette runs asynchronously and its result is used only if
         * the view still shows this bitmap.
         */
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            val view = imageViewRef.get() ?: return
            val layout = layoutRef.get() ?: return

            view.setImageBitmap(bitmap)

            val cached = colors
            if (cached != null) {
                applyPaletteColors(presenter, layout, view, bitmap, cached[0], cached[1])
            } else {
                Palette.from(bitmap).clearFilters().generate { palette ->
                    // Applies only while the view still shows this bitmap.
                    if ((view.drawable as? BitmapDrawable)?.bitmap === bitmap) {
                        onPaletteGenerated(icon, presenter, layout, view, bitmap, palette)
                    }
                }
            }

            presenter.targets.remove(view)
        }

        /**
         * A failed load shows the logo, and the backgrounds keep bind's flat colours.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            imageViewRef.get()?.setImageResource(R.drawable.ic_logo)
            presenter.targets.remove(imageViewRef.get())
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            imageViewRef.get()?.setImageResource(R.drawable.ic_logo)
        }

        companion object {
            /**
             * Uses the vibrant and dark vibrant swatches, each with a decoded default, and other
             * decoded colours if no palette came back. The pair is cached under the URL, so later
             * binds of that URL skip Palette.
             */
            fun onPaletteGenerated(
                url: String,
                presenter: ChannelCardPresenter,
                layout: FrameLayout,
                view: ImageView,
                bmp: Bitmap,
                p: Palette?
            ) {
                val color1 = p?.getVibrantColor(colorOf(-147543706231856L))
                    ?: colorOf(-147578065970224L)
                val color2 = p?.getDarkVibrantColor(colorOf(-147612425708592L))
                    ?: colorOf(-147646785446960L)

                paletteCache.put(url, intArrayOf(color1, color2))
                applyPaletteColors(presenter, layout, view, bmp, color1, color2)
            }

            /**
             * Applies the same colour pair to the info-area gradient and to the backdrop behind
             * the image.
             */
            private fun applyPaletteColors(
                presenter: ChannelCardPresenter,
                layout: FrameLayout,
                view: ImageView,
                bmp: Bitmap,
                color1: Int,
                color2: Int
            ) {
                presenter.applyGradientBackground(layout, color1, color2)
                presenter.applyBackdropLayers(view, bmp, color1, color2)
            }
        }
    }
}
