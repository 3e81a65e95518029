/*
 * Wraps one inflated item_recommendation layout, whose root is a MaterialCardView, and keeps typed
 * references to it and to four required children. Either inflate overload creates the tree and
 * hands it to bind. bind resolves each child by id and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding always has every view present.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.suffixed.R;

public final class ItemRecommendationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView badge;

  /**
   * Filled with the root itself rather than a lookup, so card and getRoot are the same
   * MaterialCardView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemRecommendationBinding(@NonNull MaterialCardView rootView, @NonNull TextView badge,
      @NonNull MaterialCardView card, @NonNull ImageView ivThumb, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.ivThumb = ivThumb;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so root is the card itself, not parent, which bind casts; attaching
   * happens through addView instead, which needs parent to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order is badge, ivThumb, tvSubtitle, tvTitle; a layout lacking both ivThumb and tvTitle
    // reports ivThumb.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.ivThumb;
      // The generic lookup result is cast at this assignment, so a view with this id but not an
      // ImageView throws ClassCastException rather than the missing-view error.
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecommendationBinding((MaterialCardView) rootView, badge, card, ivThumb,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
