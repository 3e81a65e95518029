/*
 * Handles a tap on a favorite button in one of four list adapters. Each instance captures the
 * content manager, the item's content id, the button and the item's view holder. On click it
 * passes them, with the clicked view, to the static favorite handler of the adapter chosen by
 * actionId. Manager, id and button are passed the same way in every case, so only the holder's
 * type differs between the branches.
 */
package com.google.android.suffixed.adapters;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.suffixed.utils.FavoriteContentManager;

import unnamed.ChannelListAdapter;
import unnamed.FeaturedChannelAdapter;
import unnamed.FavoriteAdapter;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int actionId;
    public final FavoriteContentManager manager;
    public final String contentId;
    public final ImageButton button;
    public final Object holder;

    /**
     * holder is typed as Object so one class can serve all four adapters. Its real type is checked
     * only by the cast in onClick, not here.
     */
    public FavoriteClickListener(FavoriteContentManager manager, String contentId, ImageButton button, Object holder, int actionId) {
        this.actionId = actionId;
        this.manager = manager;
        this.contentId = contentId;
        this.button = button;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ImageButton button = this.button;
        String str = this.contentId;
        FavoriteContentManager manager = this.manager;
        Object holder = this.holder;
        // holder must be the view holder class of the adapter the id selects: 0 ChannelAdapter, 1
        // FavoriteAdapter, 2 FeaturedChannelAdapter, any other ChannelListAdapter. A mismatch throws
        // ClassCastException on click.
        switch (i) {
            case 0:
                ChannelAdapter.onFavoriteClick(manager, str, button, (ChannelAdapter.ChannelItemViews) holder, view);
                break;
            case 1:
                FavoriteAdapter.onFavoriteButtonClick(manager, str, button, (FavoriteAdapter.FavoriteViewHolder) holder, view);
                break;
            case 2:
                FeaturedChannelAdapter.toggleFavorite(manager, str, button, (FeaturedChannelAdapter.ChannelViewHolder) holder, view);
                break;
            default:
                ChannelListAdapter.onFavoriteClick(manager, str, button, (ChannelListAdapter.ChannelViewHolder) holder, view);
                break;
        }
    }
}
