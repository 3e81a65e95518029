package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.suffixed.R
import com.google.android.suffixed.adapters.ChannelAdapter
import com.google.android.suffixed.models.ChannelGroup

/**
 * One row per channel group: its name over a horizontal list of its channels.
 */
class ChannelGroupAdapter(private var groups: List<ChannelGroup>, private var source: String) :
    RecyclerView.Adapter<ChannelGroupAdapter.GroupViewHolder>() {

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvGroupName)!!
        val channels: RecyclerView = view.findViewById(R.id.rvChannels)!!
    }

    fun updateGroups(newGroups: List<ChannelGroup>, newSource: String) {
        groups = newGroups
        source = newSource
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel_group, parent, false)
        return GroupViewHolder(view).apply {
            channels.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.name.text = group.name
        holder.channels.adapter = ChannelAdapter(group.lista, group.mode, source, groupName = group.name)
    }

    override fun getItemCount(): Int = groups.size
}
