/*
 * Binds a fixed list of channels to featured cards that show a name, a rounded banner and a
 * favorite-removal button. A tap sends the user to a series screen, a web player or the native
 * player. Favorites are keyed by uri, then web, then name, through FavoriteContentManager. Before
 * the native player starts, the whole channel list is serialized to JSON into JsonStash, and the
 * clicked position is passed as an extra. The source value is forwarded to both the series screen
 * and the player.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.suffixed.R
import com.google.android.suffixed.activities.PlayerActivity
import com.google.android.suffixed.activities.SeriesDetailActivity
import com.google.android.suffixed.activities.WebPlayerActivity
import com.google.android.suffixed.databinding.ItemFeaturedBinding
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.adapters.FavoriteClickListener
import com.google.android.suffixed.utils.FavoriteContentManager
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class FeaturedChannelAdapter(private val channels: List<Channel>, private val source: String) : RecyclerView.Adapter<FeaturedChannelAdapter.ChannelViewHolder>() {
    /**
     * -1 means nothing is selected. setSelectedPosition only stores the value: it ignores its
     * RecyclerView argument and refreshes no item.
     */
    var selectedPosition: Int = -1
        private set

    fun setSelectedPosition(recyclerView: RecyclerView?, position: Int) {
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ItemFeaturedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(binding)
    }

    class ChannelViewHolder(val binding: ItemFeaturedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        // Muestra el nombre del canal en el TextView
        holder.binding.title.text = channel.name
        // Si hay icono, úsalo para el banner; si no, se limpia la imagen
        val bannerUrl = channel.icon?.takeIf { it.isNotBlank() }
        if (bannerUrl != null) {
            val radiusDp = 16f
            // Converts dp to pixels. For example, at density 2.0 the corner radius is 32 px.
            val radiusPx = radiusDp * holder.binding.banner.resources.displayMetrics.density
            Picasso.get()
                .load(bannerUrl)
                .noFade()
                .transform(RoundedCornersTransformation(radiusPx))
                .into(holder.binding.banner)
        } else {
            holder.binding.banner.setImageDrawable(null)
        }

        // Botón de favoritos: solo visible si el contenido ya es favorito; al pulsarlo se quita
        val btnFavorite = holder.binding.root.findViewById<ImageButton>(R.id.btnFavorite)
        val favoriteManager = FavoriteContentManager.getInstance(holder.binding.root.context)
        /**
         * For example, a channel with no uri but with a web URL is keyed by that web URL.
         */
        val contentKey = channel.uri ?: channel.web ?: channel.name
        val isFavorite = favoriteManager.hasItem(contentKey)

        btnFavorite?.apply {
            // The button stays hidden for non-favorites, so it can only remove a favorite, never
            // add one. The listener is still reattached on every bind.
            visibility = if (isFavorite) View.VISIBLE else View.GONE
            if (isFavorite) setImageResource(R.drawable.ic_heart_fav)
            setOnClickListener(FavoriteClickListener(favoriteManager, contentKey, this, holder, 2))
        }

        /**
         * The position is captured at bind time and later becomes the player's position extra.
         */
        holder.binding.container.setOnClickListener { view -> openChannel(channel, this, position, view) }
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    companion object {
        @JvmStatic
        fun toggleFavorite(
            favoriteManager: FavoriteContentManager,
            contentKey: String,
            btnFavorite: ImageButton,
            holder: ChannelViewHolder,
            view: View,
        ) {
            // Only removes. If the key is already absent, nothing changes and no Snackbar appears.
            if (favoriteManager.hasItem(contentKey)) {
                favoriteManager.removeItem(contentKey)
                btnFavorite.visibility = View.GONE
                Snackbar.make(holder.binding.root, holder.binding.root.context.getString(R.string.fav_removed), Snackbar.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onItemClick(channel: Channel, adapter: FeaturedChannelAdapter, position: Int, view: View) =
            adapter.openChannel(channel, adapter, position, view)
    }

    private fun openChannel(channel: Channel, adapter: FeaturedChannelAdapter, position: Int, view: View) {
        val context = view.context
        // Leaves when there is no stream URL, no web URL and no season list to open.
        if (channel.uri == null && channel.web == null && channel.temporada.isNullOrEmpty()) return

        // A non-empty temporada takes priority over any uri or web value.
        if (!channel.temporada.isNullOrEmpty()) {
            // Serie: abrir SeriesDetailActivity
            val intent = Intent(context, SeriesDetailActivity::class.java).apply {
                // The whole channel is passed as Gson JSON, not as individual fields.
                putExtra(StringDecoder.decode(-154900985209904L), Gson().toJson(channel))
                val seriesSource = StringDecoder.decode(-154952524817456L)
                putExtra(seriesSource, adapter.source)
            }
            context.startActivity(intent)
        } else {
            // uri wins over web. The return cannot fire here, because the earlier check already
            // left when both were null and temporada was empty.
            val url = channel.uri ?: channel.web ?: return

            if (WebPlayerActivity.isSupportedWebUrl(url)) {
                WebPlayerActivity.start(context, url, channel.name)
            } else {
                // Stashes the complete list, not only the clicked channel. Together with the
                // position extra, this lets the player index into the same list.
                JsonStash.setJson(
                    Gson().toJson(adapter.channels),
                )

                val playerIntent =
                    Intent(context, PlayerActivity::class.java).apply {
                        putExtra(StringDecoder.decode(-155089963770928L), channel.name)
                        putExtra(StringDecoder.decode(-155115733574704L), url)
                        // The DRM, location and DNS fields are passed unchanged and may be null.
                        putExtra(StringDecoder.decode(-155132913443888L), channel.drm_scheme)
                        putExtra(StringDecoder.decode(-155180158084144L), channel.drm_license_url)
                        putExtra(StringDecoder.decode(-155248877560880L), channel.drm_header)
                        putExtra(StringDecoder.decode(-155296122201136L), channel.location_url)
                        putExtra(StringDecoder.decode(-155351956775984L), channel.dns)
                        putExtra(StringDecoder.decode(-155369136645168L), position)
                        val launcherEntryKey = StringDecoder.decode(-155429266187312L)
                        // Adds a constant true flag under a decoded key.
                        putExtra(launcherEntryKey, true)
                        putExtra(StringDecoder.decode(-155467920892976L), adapter.source)
                    }
                context.startActivity(playerIntent)
            }
        }
    }
}
