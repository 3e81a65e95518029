package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

/**
 * Holds the views of dialog_tv_profile_select: a LinearLayout root and three profile options, each
 * with an active bar, an avatar and a check image. It uses the same view ids and fields as
 * DialogProfileSelectPhoneBinding, bound from a different layout. Only bind creates instances, so
 * every field is non-null.
 */
public final class DialogTvProfileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View activeBar1;

  @NonNull
  public final View activeBar2;

  @NonNull
  public final View activeBar3;

  @NonNull
  public final ImageView avatarOption1;

  @NonNull
  public final ImageView avatarOption2;

  @NonNull
  public final ImageView avatarOption3;

  @NonNull
  public final ImageView checkOption1;

  @NonNull
  public final ImageView checkOption2;

  @NonNull
  public final ImageView checkOption3;

  @NonNull
  public final LinearLayout profileOption1;

  @NonNull
  public final LinearLayout profileOption2;

  @NonNull
  public final LinearLayout profileOption3;

  /**
   * Private so that a binding exists only after bind has found all twelve child views.
   */
  private DialogTvProfileSelectBinding(@NonNull LinearLayout rootView, @NonNull View activeBar1,
      @NonNull View activeBar2, @NonNull View activeBar3, @NonNull ImageView avatarOption1,
      @NonNull ImageView avatarOption2, @NonNull ImageView avatarOption3,
      @NonNull ImageView checkOption1, @NonNull ImageView checkOption2,
      @NonNull ImageView checkOption3, @NonNull LinearLayout profileOption1,
      @NonNull LinearLayout profileOption2, @NonNull LinearLayout profileOption3) {
    this.rootView = rootView;
    this.activeBar1 = activeBar1;
    this.activeBar2 = activeBar2;
    this.activeBar3 = activeBar3;
    this.avatarOption1 = avatarOption1;
    this.avatarOption2 = avatarOption2;
    this.avatarOption3 = avatarOption3;
    this.checkOption1 = checkOption1;
    this.checkOption2 = checkOption2;
    this.checkOption3 = checkOption3;
    this.profileOption1 = profileOption1;
    this.profileOption2 = profileOption2;
    this.profileOption3 = profileOption3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static DialogTvProfileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvProfileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout params come from it without attaching; adding is
    // done below.
    View root = inflater.inflate(R.layout.dialog_tv_profile_select, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order. When several are missing, only the earliest in this
   * order is named in the exception.
   */
  @NonNull
  public static DialogTvProfileSelectBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activeBar1;
      View activeBar1 = ViewBindings.findChildViewById(rootView, id);
      if (activeBar1 == null) {
        break missingId;
      }

      id = R.id.activeBar2;
      View activeBar2 = ViewBindings.findChildViewById(rootView, id);
      if (activeBar2 == null) {
        break missingId;
      }

      id = R.id.activeBar3;
      View activeBar3 = ViewBindings.findChildViewById(rootView, id);
      if (activeBar3 == null) {
        break missingId;
      }

      id = R.id.avatarOption1;
      ImageView avatarOption1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarOption1 == null) {
        break missingId;
      }

      id = R.id.avatarOption2;
      ImageView avatarOption2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarOption2 == null) {
        break missingId;
      }

      id = R.id.avatarOption3;
      ImageView avatarOption3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarOption3 == null) {
        break missingId;
      }

      id = R.id.checkOption1;
      ImageView checkOption1 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption1 == null) {
        break missingId;
      }

      id = R.id.checkOption2;
      ImageView checkOption2 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption2 == null) {
        break missingId;
      }

      id = R.id.checkOption3;
      ImageView checkOption3 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption3 == null) {
        break missingId;
      }

      id = R.id.profileOption1;
      LinearLayout profileOption1 = ViewBindings.findChildViewById(rootView, id);
      if (profileOption1 == null) {
        break missingId;
      }

      id = R.id.profileOption2;
      LinearLayout profileOption2 = ViewBindings.findChildViewById(rootView, id);
      if (profileOption2 == null) {
        break missingId;
      }

      id = R.id.profileOption3;
      LinearLayout profileOption3 = ViewBindings.findChildViewById(rootView, id);
      if (profileOption3 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new DialogTvProfileSelectBinding((LinearLayout) rootView, activeBar1, activeBar2,
          activeBar3, avatarOption1, avatarOption2, avatarOption3, checkOption1, checkOption2,
          checkOption3, profileOption1, profileOption2, profileOption3);
    }
    // The message gives the resource name of the id, not the Java field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
