/*
 * Wraps the inflated item_featured layout so callers reach its banner image, title text and card
 * container as typed fields. Both inflate overloads end in bind, which looks each child up by ID
 * and builds the binding only when all three are found. Otherwise it throws, naming the first
 * missing ID.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.suffixed.R;

/**
 * Views of item_featured: a featured banner with its title; container takes the clicks.
 */
public final class ItemFeaturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView container;

  private ItemFeaturedBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner, @NonNull TextView title, @NonNull MaterialCardView container) {
    this.rootView = rootView;
    this.banner = banner;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the result is always the layout's own root.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path. Because id
    // holds the last ID tried, the message names the view that was absent.
    missingId: {
      id = R.id.ivBanner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type fails this cast.
      return new ItemFeaturedBinding((FrameLayout) rootView, banner, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
