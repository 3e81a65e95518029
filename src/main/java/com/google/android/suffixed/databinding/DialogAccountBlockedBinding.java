/*
 * Binds the dialog_account_blocked layout, a LinearLayout root holding a message, a title and an
 * error-badge TextView. inflate builds the tree and hands the root to bind, which finds the three
 * children in a fixed order and throws on the first one missing. Otherwise bind passes all of them
 * to the private constructor.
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

public final class DialogAccountBlockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccountMessage;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvErrorBadge;

  private DialogAccountBlockedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAccountMessage, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvErrorBadge) {
    this.rootView = rootView;
    this.tvAccountMessage = tvAccountMessage;
    this.tvAccountTitle = tvAccountTitle;
    this.tvErrorBadge = tvErrorBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not the parent; attaching happens
    // through addView.
    View root = inflater.inflate(R.layout.dialog_account_blocked, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBlockedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the search and is reported.
    int id;
    missingId: {
      // Order matters only for the error: if tvAccountMessage exists but tvAccountTitle does not,
      // id is left at R.id.tvAccountTitle and tvErrorBadge is never searched.
      id = R.id.tvAccountMessage;
      TextView tvAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountMessage == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorBadge;
      TextView tvErrorBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorBadge == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new DialogAccountBlockedBinding((LinearLayout) rootView, tvAccountMessage,
          tvAccountTitle, tvErrorBadge);
    }
    // getResourceName turns the stored numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
