/*
 * Binds the player screen layout to typed fields. inflate builds the view tree from the layout
 * resource and passes it to bind, which finds the error overlay and the player view by ID and
 * wraps them together with the root. The root is exposed twice, through getRoot and as
 * playerContainer, so the layout's outermost element must be a FrameLayout or the cast in bind
 * fails.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.suffixed.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout playerErrorOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout playerContainer;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout playerErrorOverlay, @NonNull PlayerView playerView,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.playerErrorOverlay = playerErrorOverlay;
    this.playerView = playerView;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind always receives the layout's own root rather than the
   * parent, then adds that root to the parent only when asked; passing true for attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first required view that was not found; the overlay is checked before the player
    // view.
    missingId: {
      id = R.id.playerErrorOverlay;
      LinearLayout playerErrorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorOverlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // playerContainer is the root itself, not a child found by ID, so it can never be reported
      // missing.
      FrameLayout playerContainer = (FrameLayout) rootView;

      return new ActivityPlayerBinding((FrameLayout) rootView, playerErrorOverlay, playerView,
          playerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
