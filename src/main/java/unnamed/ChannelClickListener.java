/*
 * Routes a click on a channel item to a static handler on one of three adapter types. Kind selects
 * the adapter type, and the handler receives the stored channel, adapter and position plus the
 * clicked view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.suffixed.adapters.ChannelAdapter;
import com.google.android.suffixed.models.Channel;

public final class ChannelClickListener implements View.OnClickListener {
   public final int kind;
   public final Channel channel;
   public final RecyclerView.Adapter adapter;
   public final int position;

   /**
    * Kind is fixed at 2 here, so every click takes the ChannelListAdapter branch.
    */
   public ChannelClickListener(final ChannelListAdapter adapter, final Channel channel, final int position) {
      this.kind = 2;
      this.adapter = adapter;
      this.channel = channel;
      this.position = position;
   }

   @Override
   public final void onClick(final View view) {
      // The adapter's runtime type must match kind: 0 needs ChannelAdapter, 1 needs
      // FeaturedChannelAdapter, anything else needs ChannelListAdapter. A mismatch throws
      // ClassCastException.
      switch (kind) {
         case 0: {
            ChannelAdapter.onChannelClick(channel, (ChannelAdapter)adapter, position, view);
            break;
         }
         case 1: {
            FeaturedChannelAdapter.onItemClick(channel, (FeaturedChannelAdapter)adapter, position, view);
            break;
         }
         default: {
            // Unlike the other two handlers, this one takes the adapter before the channel.
            ChannelListAdapter.onChannelClick((ChannelListAdapter) adapter, channel, position, view);
            break;
         }
      }
   }

   /**
    * Nothing checks kind against the adapter's type here, so a mismatch only shows up when onClick
    * runs.
    */
   public ChannelClickListener(final Channel channel, final RecyclerView.Adapter adapter, final int position, final int kind) {
      this.kind = kind;
      this.channel = channel;
      this.adapter = adapter;
      this.position = position;
   }
}
