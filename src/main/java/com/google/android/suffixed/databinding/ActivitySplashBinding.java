/*
 * Binds the splash layout's profile views, namely the profile selector, its row and bubble, the
 * current avatar and its container, and two further avatar images, to typed fields. inflate builds
 * the tree from the layout resource and hands it to bind, which requires all seven views and
 * throws on the first one it cannot find. The outermost element must be a FrameLayout, since bind
 * casts the root to that type and getRoot returns it typed that way.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The same object passed to bind, stored with its FrameLayout type so callers get it without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout profileSelector;

  @NonNull
  public final ImageView profileSplashAvatar1;

  @NonNull
  public final ImageView profileSplashAvatar2;

  @NonNull
  public final ImageView profileSplashCurrent;

  @NonNull
  public final FrameLayout profileSplashCurrentContainer;

  @NonNull
  public final ImageView profileSplashSelectorBubble;

  @NonNull
  public final LinearLayout profileSplashSelectorRow;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout profileSelector, @NonNull ImageView profileSplashAvatar1,
      @NonNull ImageView profileSplashAvatar2, @NonNull ImageView profileSplashCurrent,
      @NonNull FrameLayout profileSplashCurrentContainer,
      @NonNull ImageView profileSplashSelectorBubble,
      @NonNull LinearLayout profileSplashSelectorRow) {
    this.rootView = rootView;
    this.profileSelector = profileSelector;
    this.profileSplashAvatar1 = profileSplashAvatar1;
    this.profileSplashAvatar2 = profileSplashAvatar2;
    this.profileSplashCurrent = profileSplashCurrent;
    this.profileSplashCurrentContainer = profileSplashCurrentContainer;
    this.profileSplashSelectorBubble = profileSplashSelectorBubble;
    this.profileSplashSelectorRow = profileSplashSelectorRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind always sees the layout's own root, then adds it to the
   * parent only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first; if both profileSplashAvatar1 and
    // profileSplashCurrent were missing, the break happens with id still holding
    // profileSplashAvatar1, so only that first missing view is reported.
    missingId: {
      id = R.id.profileSelector;
      LinearLayout profileSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileSelector == null) {
        break missingId;
      }

      id = R.id.profileSplashAvatar1;
      ImageView profileSplashAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashAvatar1 == null) {
        break missingId;
      }

      id = R.id.profileSplashAvatar2;
      ImageView profileSplashAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashAvatar2 == null) {
        break missingId;
      }

      id = R.id.profileSplashCurrent;
      ImageView profileSplashCurrent = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashCurrent == null) {
        break missingId;
      }

      id = R.id.profileSplashCurrentContainer;
      FrameLayout profileSplashCurrentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashCurrentContainer == null) {
        break missingId;
      }

      id = R.id.profileSplashSelectorBubble;
      ImageView profileSplashSelectorBubble = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashSelectorBubble == null) {
        break missingId;
      }

      id = R.id.profileSplashSelectorRow;
      LinearLayout profileSplashSelectorRow = ViewBindings.findChildViewById(rootView, id);
      if (profileSplashSelectorRow == null) {
        break missingId;
      }

      // All seven children are already known to exist here; a root of another type still fails at
      // this cast with a ClassCastException rather than the missing-view exception.
      return new ActivitySplashBinding((FrameLayout) rootView, profileSelector, profileSplashAvatar1,
          profileSplashAvatar2, profileSplashCurrent, profileSplashCurrentContainer,
          profileSplashSelectorBubble, profileSplashSelectorRow);
    }
    // Turns the stored ID back into its resource name so the exception message identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
