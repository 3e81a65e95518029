/*
 * Shows a mutable list of ChannelEntry items as focusable recommendation cards in a RecyclerView.
 * Each card gets a title, a subtitle joining group name and source label, a thumbnail loaded with
 * Picasso and a badge chosen by isSeries. Its click starts either the series detail screen or the
 * player. replaceItems swaps the contents in place and redraws every row, while snapshotItems
 * hands out a copy. Labels and intent extra keys all come from decodeString.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.activities.SeriesDetailActivity
import com.squareup.picasso.Picasso

class RecommendationAdapter(
    private val items: MutableList<ChannelEntry>
) : RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {

    /**
     * Clears and refills the list object passed to the constructor, so the caller's list changes
     * too; notifyDataSetChanged rebinds every visible row because no diff is computed.
     */
    fun replaceItems(newItems: List<ChannelEntry>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * A copy, so later replaceItems calls leave the returned snapshot unchanged.
     */
    fun snapshotItems(): List<ChannelEntry> = items.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation, parent, false)
        return RecommendationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.name
        holder.subtitleView.text = item.groupName + decodeString(-169881831138352L) + item.sourceLabel

        // Null, empty or whitespace-only logos skip Picasso; a failed load shows the launcher
        // icon.
        if (!item.logo.isNullOrBlank()) {
            Picasso.get()
                .load(item.logo)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.bg_tv_hero_placeholder)
                .error(R.mipmap.ic_launcher)
                .into(holder.thumbnail)
        } else {
            // Also clears any image a recycled row still shows from its last item.
            holder.thumbnail.setImageResource(R.drawable.bg_tv_hero_placeholder)
        }

        holder.badgeView.text = if (item.isSeries) decodeString(-169899011007536L) else decodeString(-169963435516976L)
        holder.badgeView.visibility = View.VISIBLE

        // Converts dp to pixels: at density 2.0 the focused stroke is 6 px and the elevation 28
        // px.
        val dp = holder.thumbnail.resources.displayMetrics.density
        val accentColor = ContextCompat.getColor(holder.itemView.context, R.color.tv_accent)

        // Focus visual: borde + elevación + escala
        holder.itemView.isFocusable = true
        // False, so a touch tap fires the click at once instead of first taking focus.
        holder.itemView.isFocusableInTouchMode = false
        holder.itemView.isClickable = true
        // Set again on every bind, so a recycled holder uses this item's values; losing focus
        // drops the stroke width to 0 and leaves the colour set.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                holder.card.strokeColor = accentColor
                holder.card.strokeWidth = (3 * dp).toInt()
                holder.card.cardElevation = 14f * dp
                holder.itemView.animate().scaleX(1.04f).scaleY(1.04f).setDuration(150).start()
            } else {
                holder.card.strokeWidth = 0
                holder.card.cardElevation = 4f * dp
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
            }
        }

        holder.itemView.setOnClickListener {
            // Series con datos abren el detalle; el resto va directo al reproductor.
            val intent = if (item.isSeries && item.channelJson != null) {
                Intent(holder.itemView.context, SeriesDetailActivity::class.java).apply {
                    putExtra(decodeString(-170109464405040L), item.channelJson)
                    putExtra(decodeString(-170161004012592L), item.sourceLabel)
                }
            } else {
                Intent(holder.itemView.context, PlayerActivity::class.java).apply {
                    putExtra(decodeString(-170191068783664L), item.uri)
                    putExtra(decodeString(-170208248652848L), item.name)
                    putExtra(decodeString(-170234018456624L), true)
                    putExtra(decodeString(-170272673162288L), item.sourceLabel)
                    // Each DRM extra is added only when non-null, so the player finds the key
                    // absent rather than null.
                    item.drmScheme?.let { putExtra(decodeString(-170302737933360L), it) }
                    item.drmLicenseUrl?.let { putExtra(decodeString(-170349982573616L), it) }
                    item.drmKeyRequest?.let { putExtra(decodeString(-170418702050352L), it) }
                    item.drmForced?.let { putExtra(decodeString(-170465946690608L), it) }
                    // The dns extra is added only when true and is never sent as false.
                    if (item.dns) putExtra(decodeString(-170521781265456L), true)
                }
            }
            holder.itemView.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class RecommendationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws while the holder is created if the layout lacks this id.
         */
        val thumbnail: ImageView = view.findViewById(R.id.ivThumb)!!
        val titleView: TextView = view.findViewById(R.id.tvTitle)!!
        val subtitleView: TextView = view.findViewById(R.id.tvSubtitle)!!
        val badgeView: TextView = view.findViewById(R.id.badge)!!
        /**
         * The cast needs the inflated root of item_recommendation to be a MaterialCardView, or
         * holder creation fails.
         */
        val card: MaterialCardView = view as MaterialCardView
    }
}
