/*
 * Binds the series detail layout to typed fields for its buttons, backdrop and poster images,
 * episode list, toolbar and title and count text. inflate creates the tree from the layout
 * resource and passes it to bind, which looks up each required view by ID in a fixed order and
 * throws on the first one absent. The app bar and the collapsing toolbar skip that check, so code
 * using them must handle null. The root is kept as a plain View with no cast, so the layout may
 * use any root element type.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.suffixed.R;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * Held uncast, so getRoot returns a plain View and callers needing a specific container type
   * must cast it themselves.
   */
  @NonNull
  private final View rootView;

  /**
   * Null whenever the inflated layout has no view with the app bar ID; bind accepts that case
   * instead of throwing.
   */
  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnPlay;

  /**
   * Can be null for the same reason as appBar, since bind never checks it.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivSeriesBackdrop;

  @NonNull
  public final ImageView ivSeriesPoster;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEpisodeCount;

  @NonNull
  public final TextView tvSeriesTitle;

  private ActivitySeriesDetailBinding(@NonNull View rootView, @Nullable AppBarLayout appBar,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnPlay,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivSeriesBackdrop,
      @NonNull ImageView ivSeriesPoster, @NonNull RecyclerView rvEpisodes, @NonNull Toolbar toolbar,
      @NonNull TextView tvEpisodeCount, @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.collapsingToolbar = collapsingToolbar;
    this.ivSeriesBackdrop = ivSeriesBackdrop;
    this.ivSeriesPoster = ivSeriesPoster;
    this.rvEpisodes = rvEpisodes;
    this.toolbar = toolbar;
    this.tvEpisodeCount = tvEpisodeCount;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent used only for layout parameters and attaches afterward if asked, so
   * bind always gets the layout's own root; true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups assign id first so that after a break id names the missing view; the two
    // optional lookups pass their ID straight to the search and leave id unchanged, so they can
    // never appear in the error.
    missingId: {
      // Optional in some layout variants, so it may be null
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Optional in some layout variants, so it may be null
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView,
          R.id.collapsingToolbar);

      id = R.id.ivSeriesBackdrop;
      ImageView ivSeriesBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesBackdrop == null) {
        break missingId;
      }

      id = R.id.ivSeriesPoster;
      ImageView ivSeriesPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesPoster == null) {
        break missingId;
      }

      id = R.id.rvEpisodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEpisodeCount;
      TextView tvEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeCount == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // Reached only when all eight required lookups succeeded; appBar and collapsingToolbar may
      // still be null here.
      return new ActivitySeriesDetailBinding(rootView, appBar, btnBack, btnPlay, collapsingToolbar,
          ivSeriesBackdrop, ivSeriesPoster, rvEpisodes, toolbar, tvEpisodeCount, tvSeriesTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so a layout lacking btnPlay,
    // for example, produces a message ending in the name of that ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
