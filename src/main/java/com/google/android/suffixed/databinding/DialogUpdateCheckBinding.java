/*
 * Binds the dialog_update_check layout to a title, a message and two clickable rows, later and
 * update. inflate creates the layout and passes its root to bind. bind checks the four ids in
 * order and either returns the binding or throws naming the first absent id.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class DialogUpdateCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both action views are LinearLayouts rather than Button widgets, so click listeners and states
   * go on the layouts themselves.
   */
  @NonNull
  public final LinearLayout laterButton;

  @NonNull
  public final LinearLayout updateButton;

  @NonNull
  public final TextView messageText;

  /**
   * Bound from R.id.tv_update_title; the ids here use underscores, unlike the field names.
   */
  @NonNull
  public final TextView titleText;

  private DialogUpdateCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout laterButton, @NonNull LinearLayout updateButton,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.updateButton = updateButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.dialog_update_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateCheckBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_later;
      LinearLayout laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.btn_update;
      LinearLayout updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.tv_update_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogUpdateCheckBinding((LinearLayout) rootView, laterButton, updateButton,
          messageText, titleText);
    }
    // With btn_update missing, id stays at R.id.btn_update and the message ends with its resource
    // name, such as <package>:id/btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
