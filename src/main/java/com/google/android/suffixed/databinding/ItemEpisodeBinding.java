/*
 * Gives typed references to the item_episode views. inflate inflates the item unattached, adds the
 * root to the parent only when asked, and calls bind. bind looks up six required children by id in
 * order and throws a NullPointerException naming the first one missing. The root is passed on
 * uncast.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

/**
 * Views of item_episode: one episode of a series with its thumbnail, number, title, description,
 * watch progress and favourite toggle. The root is kept as a plain View; in the layout it is a
 * MaterialCardView.
 */
public final class ItemEpisodeBinding implements ViewBinding {
  /**
   * Callers wanting the card's own methods must cast what getRoot returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton favoriteButton;

  private ItemEpisodeBinding(@NonNull View rootView, @NonNull ImageView thumbnail, @NonNull TextView episodeNumber, @NonNull TextView episodeTitle, @NonNull TextView description, @NonNull ProgressBar progressBar, @NonNull ImageButton favoriteButton) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.episodeNumber = episodeNumber;
    this.episodeTitle = episodeTitle;
    this.description = description;
    this.progressBar = progressBar;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so bind gets the item's own root, not the parent; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id set to it, so only the first missing one is
    // reported.
    missingId: {
      // Field names differ from the ids: thumbnail is ivEpThumb, episodeNumber tvEpNumber,
      // episodeTitle tvEpTitle, description tvEpDescription, favoriteButton btnFavorite.
      id = R.id.ivEpThumb;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tvEpNumber;
      TextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumber == null) {
        break missingId;
      }

      id = R.id.tvEpTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.tvEpDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // No cast of the root, so unlike the other item bindings no root type can fail here.
      return new ItemEpisodeBinding(rootView, thumbnail, episodeNumber, episodeTitle, description, progressBar, favoriteButton);
    }
    // getResourceName gives the full package:id/name form of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
