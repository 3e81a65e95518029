package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.suffixed.R
import com.google.android.suffixed.models.Channel
import com.google.android.suffixed.adapters.FavoriteClickListener
import com.google.android.suffixed.utils.FavoriteContentManager
import com.squareup.picasso.Picasso

/**
 * Vertical list of channels (the favourites list). A tap hands the channel and its position to
 * onClick; the row button removes the channel from favourites.
 */
class ChannelListAdapter(
    private val channels: List<Channel>,
    private val source: String,
    private val onClick: (Channel, Int) -> Unit
) : RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>() {

    class ChannelViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val thumb: ImageView = root.findViewById(R.id.ivListThumb)!!
        val title: TextView = root.findViewById(R.id.tvListTitle)!!
        val description: TextView = root.findViewById(R.id.tvListDesc)!!
        val category: TextView = root.findViewById(R.id.tvListCategoria)!!
        val action: ImageButton = root.findViewById(R.id.btnListAction)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
        ChannelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_listas, parent, false))

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.title.text = channel.name
        holder.description.text = channel.description
        holder.category.text = channel.category
        if (!channel.icon.isNullOrBlank()) Picasso.get().load(channel.icon).into(holder.thumb)
        holder.root.setOnClickListener { onChannelClick(this, channel, position, it) }
        // Favourites are keyed by uri, then web, then name, like the other adapters.
        val manager = FavoriteContentManager.getInstance(holder.root.context)
        val itemId = channel.uri ?: channel.web ?: channel.name
        holder.action.setImageResource(R.drawable.ic_heart_fav)
        holder.action.setOnClickListener(FavoriteClickListener(manager, itemId, holder.action, holder, 3))
    }

    override fun getItemCount(): Int = channels.size

    companion object {
        @JvmStatic
        fun onChannelClick(adapter: ChannelListAdapter, channel: Channel, position: Int, view: View) {
            adapter.onClick(channel, position)
        }

        @JvmStatic
        fun onFavoriteClick(manager: FavoriteContentManager, itemId: String, button: ImageButton, holder: ChannelViewHolder, view: View) {
            if (!manager.hasItem(itemId)) return
            manager.removeItem(itemId)
            button.visibility = View.GONE
            Snackbar.make(holder.root, holder.root.context.getString(R.string.fav_removed), Snackbar.LENGTH_SHORT).show()
        }
    }
}
