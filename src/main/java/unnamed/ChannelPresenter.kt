/*
 * Builds and binds leanback cards for Channel items, each a focusable rounded card with an image,
 * a title and subtitle bar, and an optional watch-progress bar. onCreateViewHolder nests the card
 * in a scaled root and a padded wrapper so the card can grow on focus without being clipped.
 * onBindViewHolder sizes the card, fills the texts and progress, and starts a Picasso load into a
 * PaletteTarget. That target tints the image background and the info bar from cached or newly
 * extracted colours. The presenter's targets map ties each ImageView to its pending target, so
 * stale loads can be cancelled on rebind, unbind or late Palette callbacks.
 */
package unnamed

import android.content.Context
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
import java.lang.ref.WeakReference

/**
 * When groupMode is true, every bound card uses the wide layout, whatever the channel's fields
 * are.
 */
class ChannelPresenter(private val groupMode: Boolean = false) : Presenter() {

    /**
     * The constructor is called with the padded wrapper as scaleHost and the
     * NoActivationFrameLayout root as wrapper. So holder.wrapper is the view that gets scaled, and
     * scaleHost is the holder's item view.
     */
    class ChannelViewHolder(
        val scaleHost  : FrameLayout,
        val wrapper    : FrameLayout,
        val cardRoot   : FrameLayout,
        val imageView  : ImageView,
        val infoArea   : FrameLayout,
        val titleView  : TextView,
        val contentView: TextView,
        val progressBar: ProgressBar,
        val progressText: TextView
    ) : ViewHolder(scaleHost)

    class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            // The outline covers the view's full bounds, and clipToOutline on the card turns it
            // into rounded corners. The card passes PADDING_DP times the density as the radius,
            // which is 24 px at density 2.
            outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
    }

    /**
     * Maps each ImageView to its pending PaletteTarget, so a view has at most one entry. The map
     * keeps a strong reference to the target until it finishes, fails or is replaced. The Palette
     * callback compares against it by identity to drop results for a view that was rebound in the
     * meantime.
     */
    private val targets = HashMap<ImageView, Target>()

    companion object {

        // Shared by every presenter instance and keyed by icon URL. Each value holds [vibrant,
        // darkVibrant]. With the default entry size of 1, this caps the cache at 200 icons.
        private val iconColorCache = LruCache<String, IntArray>(200)

        // The colours are hidden strings; one that does not parse as a colour falls back to dark grey.
        private fun colorOf(id: Long): Int = ThemeColors.colorOf(id, Color.DKGRAY)

        // Normal card width in dp; at density 2 it gives (100 × 2 + 0.5).toInt() = 200 px.
        private const val CARD_WIDTH_DP  = 100
        private const val WIDE_CARD_WIDTH_DP = 300
        private const val CARD_HEIGHT_DP = 130
        // The card height is hard-coded as 176 dp, which is POSTER_HEIGHT_DP 130 plus
        // BAR_HEIGHT_DP 46. The top-aligned image and the bottom-aligned info bar therefore meet
        // without overlapping.
        private const val POSTER_HEIGHT_DP    = 130
        private const val BAR_HEIGHT_DP  = 46
        private const val PADDING_DP = 12f
        private const val CORNER_RADIUS_DP = 4f
        // Padding interno que acomoda la animación de escala
        private const val INNER_PADDING_DP = 22f
        // At density 2, a 200 × 352 px card scaled by 1.12 grows to 224 × 394 px. That is about 12
        // px extra per side horizontally and 21 px vertically. Both fit inside the 44 px of
        // INNER_PADDING_DP.
        private const val FOCUSED_SCALE   = 1.12f
        private const val UNFOCUSED_SCALE = 1.0f
        private const val ANIMATION_DURATION_MS  = 150L

        // The bound arguments are ignored, and the pivot comes from the view's current size.
        // Because it runs after every layout, the focus scale stays centred even after a width
        // change on rebind.
        private fun setPivotToCenter(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            v.pivotX = v.width / 2f
            v.pivotY = v.height / 2f
        }

        @JvmStatic
        fun applyFocus(presenter: ChannelPresenter, root: NoActivationFrameLayout, hasFocus: Boolean) {
            // Forwards to animateFocus, so the given root is the view that scales.
            presenter.animateFocus(root, hasFocus)
        }

        @JvmStatic
        fun applyFocusState(
            card: FrameLayout, density: Float, textView: TextView,
            root: NoActivationFrameLayout, presenter: ChannelPresenter,
            @Suppress("UNUSED_PARAMETER") focusedView: View, hasFocus: Boolean
        ) {
            // Elevación visual del contenedor con foco
            card.elevation = if (hasFocus) density * 8f else 0f
            // The title's marquee only scrolls while the view is selected, so tying selection to
            // focus animates just the focused card's title.
            textView.isSelected = hasFocus
            // Escalar el contenedor raíz (NoActivationFrameLayout) en el siguiente frame
            root.post(PresenterRunnable(presenter, root, hasFocus, 1))
        }

        private fun performLayoutClick(layout: FrameLayout, @Suppress("UNUSED_PARAMETER") v: View) {
            // The focusable card forwards its click to the wrapper, which is the holder's item
            // view. Any click listener attached to that item view then receives the card's clicks.
            layout.performClick()
        }
    }

    private fun animateFocus(v: View, hasFocus: Boolean) {
        val target = if (hasFocus) FOCUSED_SCALE else UNFOCUSED_SCALE
        // Cancelling first stops an in-flight scale from finishing after a newer focus change. The
        // new animation starts from whatever scale the view currently has.
        v.animate().cancel()
        v.animate()
            .scaleX(target)
            .scaleY(target)
            .setDuration(ANIMATION_DURATION_MS)
            .start()
    }

    /** FrameLayout que no propaga el estado activado a sus hijos. */
    class NoActivationFrameLayout(context: Context) : FrameLayout(context) {
        override fun dispatchSetActivated(activated: Boolean) { }
    }

    private fun applyPaletteBackground(imageView: ImageView, bitmap: Bitmap, vibrantColor: Int, darkVibrantColor: Int) {
        // The bitmap is shrunk to 32 × 18, so when it is stretched as a background it renders as a
        // coarse colour wash. An alpha of 178 out of 255 keeps it partly see-through.
        val tiny = Bitmap.createScaledBitmap(bitmap, 32, 18, true)
        val bmp  = BitmapDrawable(imageView.resources, tiny).apply { alpha = 178 } // +30% transparente
        val gr   = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(scaleAlpha(vibrantColor, 0.6f), scaleAlpha(darkVibrantColor, 0.6f))
        )
        // The gradient is layered above the washed bitmap, and both sit behind the ImageView's own
        // drawable.
        imageView.background = LayerDrawable(arrayOf(bmp, gr))
    }

    private fun scaleAlpha(color: Int, factor: Float): Int {
        // Only alpha is scaled, and RGB is kept. For example, an opaque colour with factor 0.6
        // gets alpha (255 × 0.6).toInt() = 153.
        val a = (Color.alpha(color) * factor).toInt().coerceIn(0, 255)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(a, r, g, b)
    }

    /**
     * Each RGB channel is multiplied by the factor and alpha is left alone. For example, red 200
     * with factor 0.45 becomes 90.
     */
    private fun darkenColor(color: Int, factor: Float): Int {
        val a = Color.alpha(color)
        val r = (Color.red(color)   * factor).toInt().coerceIn(0, 255)
        val g = (Color.green(color) * factor).toInt().coerceIn(0, 255)
        val b = (Color.blue(color)  * factor).toInt().coerceIn(0, 255)
        return Color.argb(a, r, g, b)
    }

    private fun setInfoAreaGradient(infoArea: FrameLayout, vibrant: Int, darkVibrant: Int) {
        // The left colour is darkened more lightly than the right, at 0.45 versus 0.35. Both end
        // near-opaque: alpha 255 × 0.96 = 244.8, truncated to 244.
        val startColor = scaleAlpha(darkenColor(vibrant,     0.45f), 0.96f)
        val endColor   = scaleAlpha(darkenColor(darkVibrant, 0.35f), 0.96f)
        val gradient   = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, endColor)
        ).apply { cornerRadius = CORNER_RADIUS_DP }
        // This replaces the flat colour set during bind with the palette gradient.
        infoArea.background = gradient
    }

    class ClipParentsListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            var parent = v.parent as? ViewGroup
            // Walks up to eight ancestors and turns off child and padding clipping, so the scaled
            // card can draw outside them. Once a parent is null the remaining iterations do
            // nothing. Detaching does not restore the flags.
            repeat(8) {
                parent?.apply { clipChildren = false; clipToPadding = false }
                parent = parent?.parent as? ViewGroup
            }
        }
        override fun onViewDetachedFromWindow(v: View) { }
    }

    // ── PaletteTarget: gradiente desde cache o generación única ──────────────
    class PaletteTarget(
        private val imageRef   : WeakReference<ImageView>,
        private val layoutRef  : WeakReference<FrameLayout>,
        private val cachedColors: IntArray?,
        private val presenter  : ChannelPresenter,
        private val icon       : String
    ) : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            // Views are held weakly, so a load that finishes after its views are gone returns
            // without doing anything.
            val imageView  = imageRef.get()  ?: return
            val infoLayout = layoutRef.get() ?: return

            imageView.setImageBitmap(bitmap)

            // Cached colours are applied at once. Otherwise Palette runs asynchronously, and the
            // target stays in the map until the callback checks that the view still belongs to
            // this target.
            if (cachedColors != null) {
                applyPaletteColors(presenter, infoLayout, imageView, bitmap, cachedColors[0], cachedColors[1])
                presenter.targets.remove(imageView)
            } else {
                // The colours are extracted off the main thread, and the lambda runs back on the
                // main thread.
                Palette.from(bitmap).clearFilters().generate { palette ->
                    if (presenter.targets[imageView] !== this@PaletteTarget) return@generate
                    // The entry is removed only when this target still owns the view. A rebound
                    // view keeps its newer target, and the stale result is neither applied nor
                    // cached.
                    presenter.targets.remove(imageView)
                    cachePaletteAndApply(icon, presenter, infoLayout, imageView, bitmap, palette)
                }
            }
        }

        companion object {
            private fun cachePaletteAndApply(
                icon: String, presenter: ChannelPresenter, infoLayout: FrameLayout,
                imageView: ImageView, bitmap: Bitmap, palette: Palette?
            ) {
                // The default is returned when the palette has no vibrant swatch, and the second
                // colour is used when palette is null. Either way, the stored pair is never empty.
                val vibrant     = palette?.getVibrantColor(colorOf(-156013381739568L)) ?: colorOf(-156047741477936L)
                val darkVibrant = palette?.getDarkVibrantColor(colorOf(-156082101216304L)) ?: colorOf(-156116460954672L)
                // Later binds of the same icon reuse this pair and skip Palette entirely.
                iconColorCache.put(icon, intArrayOf(vibrant, darkVibrant))
                applyPaletteColors(presenter, infoLayout, imageView, bitmap, vibrant, darkVibrant)
            }

            private fun applyPaletteColors(
                presenter: ChannelPresenter, infoLayout: FrameLayout,
                imageView: ImageView, bitmap: Bitmap,
                vibrant: Int, darkVibrant: Int
            ) {
                presenter.setInfoAreaGradient(infoLayout, vibrant, darkVibrant)
                presenter.applyPaletteBackground(imageView, bitmap, vibrant, darkVibrant)
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            // On failure the view shows the logo and gives up its map entry, but the info bar
            // keeps the flat colour from bind.
            imageRef.get()?.setImageResource(R.drawable.ic_logo)
            imageRef.get()?.let { presenter.targets.remove(it) }
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // Shows the logo while Picasso is fetching, replacing the null drawable set during
            // bind.
            imageRef.get()?.setImageResource(R.drawable.ic_logo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val ctx     = parent.context
        val density = ctx.resources.displayMetrics.density

        val imageView = ImageView(ctx).apply {
            scaleType        = ImageView.ScaleType.CENTER_INSIDE
            setBackgroundColor(colorOf(-156241015006256L))
            // This size is only a starting point, because onBindViewHolder resets it for the
            // chosen card width.
            layoutParams     = FrameLayout.LayoutParams(
                (CARD_WIDTH_DP * density + 0.5f).toInt(),
                (POSTER_HEIGHT_DP * density + 0.5f).toInt()
            ).apply { gravity = Gravity.TOP }
        }

        val hPad = (8 * density).toInt()
        val vPad = (5 * density).toInt()

        val titleView = TextView(ctx).apply {
            setTextColor(Color.WHITE)
            textSize    = 13f
            setSingleLine(true)
            maxLines    = 1
            // The marquee repeat limit of -1 scrolls indefinitely. The title starts unselected so
            // it stays static until focused.
            ellipsize   = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = -1
            isSelected  = false
            setShadowLayer(4f, 0f, 1f, Color.BLACK)
            setPadding(hPad, vPad, hPad, 0)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.TOP }
        }

        val contentView = TextView(ctx).apply {
            // The subtitle sits at the bottom of the 46 dp bar, and the title sits at the top.
            setTextColor(colorOf(-156275374744624L))
            textSize  = 11f
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            setPadding(hPad, 0, hPad, vPad)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.BOTTOM }
        }

        val infoArea = FrameLayout(ctx).apply {
            setBackgroundColor(colorOf(-156309734482992L))
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (BAR_HEIGHT_DP * density + 0.5f).toInt()
            ).apply { gravity = Gravity.BOTTOM }
            addView(titleView)
            addView(contentView)
        }

        // cardRoot: la card enfocable con esquinas redondeadas
        val cardRoot = FrameLayout(ctx).apply {
            isFocusable           = true
            isFocusableInTouchMode = true
            clipToOutline = true
            // The card is clipped to a rounded outline, so its image and info bar get rounded
            // corners too.
            outlineProvider = RoundOutlineProvider(PADDING_DP * density)
            setBackgroundColor(colorOf(-156344094221360L))
            layoutParams = FrameLayout.LayoutParams(
                (CARD_WIDTH_DP * density  + 0.5f).toInt(),
                (176 * density  + 0.5f).toInt()
            )
            addView(imageView)
            addView(infoArea)
        }

        // ── Barra y texto de progreso ────────────────────────────────────────
        val barH = (CORNER_RADIUS_DP * density + 0.5f).toInt()
        // The progress bar is a sibling of the card inside root rather than a child of it. It
        // overlays the card's bottom edge across root's full width.
        val progressBar = android.widget.ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            isIndeterminate = false
            progressTintList = android.content.res.ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.tv_accent)
            )
            progressBackgroundTintList = android.content.res.ColorStateList.valueOf(
                colorOf(-156378453959728L)
            )
            visibility = View.GONE
        }

        val progressText = TextView(ctx).apply {
            textSize  = 10f
            setTextColor(Color.WHITE)
            setShadowLayer(3f, 0f, 1f, Color.BLACK)
            visibility = View.GONE
            val pad = (6 * density).toInt()
            // The bottom padding lifts the percentage above the bar. At density 2 it is (2 × 2 +
            // 8).toInt() = 12 px, since barH is (4 × 2 + 0.5).toInt() = 8.
            setPadding(0, 0, pad, (2 * density + barH).toInt())
        }

        // ── Root container (no activable): el elemento que se escala ────────
        val root = NoActivationFrameLayout(ctx).apply {
            // Root must not clip, because the progress views and the scaled card may draw past its
            // bounds.
            clipChildren    = false
            clipToPadding   = false
            isFocusable            = false
            isFocusableInTouchMode = false
            // Mantener el pivote de escala en el centro tras cada layout
            addOnLayoutChangeListener { view, l, t, r, b, ol, ot, or, ob -> setPivotToCenter(view, l, t, r, b, ol, ot, or, ob) }
            addView(cardRoot, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ))
            addView(progressBar, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                barH
            ).apply { gravity = Gravity.BOTTOM })
            addView(progressText, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.BOTTOM or Gravity.END })
        }

        // ── Wrapper con padding para que la card escalada quede visible ──────
        val innerPx = (INNER_PADDING_DP * density + 0.5f).toInt()
        // Root is centred inside the padding, so an equal amount of room is left on every side for
        // the scaled card.
        val wrapper = FrameLayout(ctx).apply {
            clipToPadding = false
            clipChildren  = false
            isFocusable   = false
            isFocusableInTouchMode = false
            // Padding simétrico para acomodar la escala completa
            setPadding(innerPx, innerPx, innerPx, innerPx)
            addView(root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER })
        }

        // ── cardRoot recibe el foco y reenvía el click al wrapper ───────────
        cardRoot.onFocusChangeListener = CardFocusListener(wrapper, density, titleView, root, this, 1)
        cardRoot.setOnClickListener { performLayoutClick(wrapper, it) }

        // Desactivar el recorte en los ancestros para que la card escalada no se corte
        wrapper.addOnAttachStateChangeListener(ClipParentsListener())

        // This gives about a 1 dp margin; density 2 gives (2 + 0.5).toInt() = 2 px.
        val m = (density + 0.5f).toInt()
        val wrapperLp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        wrapperLp.setMargins(m, m, m, m)
        wrapper.layoutParams = wrapperLp

        return ChannelViewHolder(wrapper, root, cardRoot, imageView, infoArea, titleView, contentView, progressBar, progressText)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Items that are not a Channel return early and leave the holder showing its previous
        // content.
        val channel = item as? Channel ?: return
        val vh      = viewHolder as ChannelViewHolder
        val density = vh.imageView.resources.displayMetrics.density

        // ── Selección de ancho de card ────────────────────────────────────────
        // WIDE  (300dp): modo agrupado, películas o canales con temporadas.
        // NORMAL (100dp): el resto.
        val isWide = groupMode || channel.isMovie == true || !channel.temporada.isNullOrEmpty()
        // Wide cards fill the frame with a cropped image. Normal cards show the whole logo centred
        // inside 12 dp of padding. Both branches set the scale type and padding, because a
        // recycled holder may come from the other layout.
        val cardW = if (isWide) {
            vh.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            vh.imageView.setPadding(0, 0, 0, 0)
            WIDE_CARD_WIDTH_DP
        } else {
            vh.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Logos centrados con padding alrededor
            val logoPadPx = (PADDING_DP * density + 0.5f).toInt()
            vh.imageView.setPadding(logoPadPx, logoPadPx, logoPadPx, logoPadPx)
            CARD_WIDTH_DP
        }
        val cardPx    = (cardW       * density + 0.5f).toInt()
        val posterPx  = (POSTER_HEIGHT_DP * density + 0.5f).toInt()       // 130dp imagen
        val wrapperPx = (176 * density + 0.5f).toInt()                    // 176dp: alto de la card
        // Width and height are written back on every bind, because the holder may have been laid
        // out at the other width. The casts only skip this step if the params are not FrameLayout
        // ones.
        val innerLp = vh.cardRoot.layoutParams as? FrameLayout.LayoutParams
        innerLp?.let { 
            it.width = cardPx
            it.height = wrapperPx
            vh.cardRoot.requestLayout()
        }
        // Ajustar el ImageView interno
        (vh.imageView.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.width  = cardPx
            it.height = posterPx
            vh.imageView.requestLayout()
        }
            
        vh.titleView.text = channel.name
        vh.titleView.isSelected = false

        // Progress is treated as a fraction. For example, 0.456 becomes (0.456 × 100).toInt() =
        // 45, and the subtitle reads the category, a separator, then "45%".
        val progress = channel.progress
        val baseName = channel.category
            ?.takeIf { it.isNotBlank() }
            ?: StringDecoder.decode(-156468648272944L)
        val homeSubtitle = if (progress != null && progress > 0f) {
            val pct = (progress * 100).toInt()
            val progressLabel = "$pct%"
            if (baseName.isNotBlank()) {
                "$baseName${StringDecoder.decode(-156472943240240L)}$progressLabel"
            } else {
                progressLabel
            }
        } else {
            baseName
        }
        vh.contentView.text = homeSubtitle
        // Null or zero progress hides both progress views. They must be hidden again here, because
        // a recycled holder may still show them.
        if (progress != null && progress > 0f) {
            vh.progressBar.progress = (progress * 100).toInt()
            // The text is read back from the bar after it is set, so it shows the value the bar
            // holds.
            vh.progressText.text = "${vh.progressBar.progress}%"
            vh.progressBar.visibility = View.VISIBLE
            vh.progressText.visibility = View.VISIBLE
        } else {
            vh.progressBar.visibility = View.GONE
            vh.progressText.visibility = View.GONE
        }

        vh.infoArea.setBackgroundColor(colorOf(-156490123109424L))

        // Both the old target and any request bound directly to the view are cancelled. This stops
        // a previous item's image from landing on the reused view.
        targets.remove(vh.imageView)?.let { Picasso.get().cancelRequest(it) }
        Picasso.get().cancelRequest(vh.imageView)
        vh.imageView.setImageDrawable(null)
        // This also drops the palette LayerDrawable left by an earlier bind.
        vh.imageView.setBackgroundColor(colorOf(-156524482847792L))

        val icon = channel.icon
        if (!icon.isNullOrBlank()) {
            // A cache hit lets the target apply colours immediately on load instead of running
            // Palette.
            val cached = iconColorCache.get(icon)
            val target = PaletteTarget(
                WeakReference(vh.imageView),
                WeakReference(vh.infoArea),
                cached,
                this,
                icon
            )
            // Registering the target before the load starts lets the Palette callback's identity
            // check see it.
            targets[vh.imageView] = target

            Picasso.get()
                .load(icon)
                .transform(RoundedCornersTransformation(PADDING_DP * density))
                .into(target)

        } else {
            // Without an icon there is no target and no map entry. The logo is shown directly and
            // the info bar keeps its flat colour.
            vh.imageView.setImageResource(R.drawable.ic_logo)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val vh = viewHolder as? ChannelViewHolder ?: return
        // The same cancellation as in bind, so a detached holder receives no late image or
        // colours. Here the image background is cleared to null rather than reset to a colour.
        targets.remove(vh.imageView)?.let { Picasso.get().cancelRequest(it) }
        Picasso.get().cancelRequest(vh.imageView)
        vh.imageView.setImageDrawable(null)
        vh.imageView.background = null
        vh.infoArea.setBackgroundColor(colorOf(-156666216768560L))
        vh.progressBar.visibility = View.GONE
        vh.progressText.visibility = View.GONE
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val vh = holder as? ChannelViewHolder ?: return
        // Sincronizar el zoom con el foco actual al reciclar
        val hasFocus = vh.cardRoot.hasFocus()
        animateFocus(vh.wrapper, hasFocus)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val vh = holder as? ChannelViewHolder ?: return
        // The animation is stopped and the scale is reset right away, so the view is never
        // reattached halfway through zooming.
        vh.wrapper.animate().cancel()
        vh.wrapper.scaleX = UNFOCUSED_SCALE
        vh.wrapper.scaleY = UNFOCUSED_SCALE
    }
}
