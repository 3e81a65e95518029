/*
 * Exposes the dialog_speed_selector layout as typed fields: a close button, four option rows with
 * a check image and an indicator view each, the container that holds the rows, and a current-speed
 * label. Both inflate overloads create the layout and pass its root to bind. bind looks up all
 * fifteen children in a fixed order and returns a binding only when every one is present.
 * Otherwise it throws, naming the first id that was not found.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class DialogSpeedSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btnCloseDialog, the same id name the quality selector uses; each lookup
   * searches only under the root given to bind, so the two layouts do not clash.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * The check, indicator and optionSpeed fields come in four sets with the suffixes 05, 10, 15 and
   * 20, each bound from the id of the same name; a new set needs a field, a constructor argument
   * and a lookup in bind.
   */
  @NonNull
  public final ImageView check05;

  @NonNull
  public final ImageView check10;

  @NonNull
  public final ImageView check15;

  @NonNull
  public final ImageView check20;

  @NonNull
  public final View indicator05;

  @NonNull
  public final View indicator10;

  @NonNull
  public final View indicator15;

  @NonNull
  public final View indicator20;

  @NonNull
  public final LinearLayout optionSpeed05;

  @NonNull
  public final LinearLayout optionSpeed10;

  @NonNull
  public final LinearLayout optionSpeed15;

  @NonNull
  public final LinearLayout optionSpeed20;

  /**
   * Looked up directly from the root like the option rows; bind does not check that the
   * optionSpeed rows sit inside it.
   */
  @NonNull
  public final LinearLayout speedOptionsContainer;

  /**
   * Bound from R.id.tvCurrentSpeed, whose name differs from the field's.
   */
  @NonNull
  public final TextView currentSpeedText;

  private DialogSpeedSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView check05, @NonNull ImageView check10,
      @NonNull ImageView check15, @NonNull ImageView check20, @NonNull View indicator05,
      @NonNull View indicator10, @NonNull View indicator15, @NonNull View indicator20,
      @NonNull LinearLayout optionSpeed05, @NonNull LinearLayout optionSpeed10,
      @NonNull LinearLayout optionSpeed15, @NonNull LinearLayout optionSpeed20,
      @NonNull LinearLayout speedOptionsContainer, @NonNull TextView currentSpeedText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.check05 = check05;
    this.check10 = check10;
    this.check15 = check15;
    this.check20 = check20;
    this.indicator05 = indicator05;
    this.indicator10 = indicator10;
    this.indicator15 = indicator15;
    this.indicator20 = indicator20;
    this.optionSpeed05 = optionSpeed05;
    this.optionSpeed10 = optionSpeed10;
    this.optionSpeed15 = optionSpeed15;
    this.optionSpeed20 = optionSpeed20;
    this.speedOptionsContainer = speedOptionsContainer;
    this.currentSpeedText = currentSpeedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, which bind then
    // searches; attaching by hand needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_speed_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedSelectorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported: with check15 and indicator05 both
    // missing, check15 comes first and is the one named.
    missingId: {
      id = R.id.btnCloseDialog;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.check05;
      ImageView check05 = ViewBindings.findChildViewById(rootView, id);
      if (check05 == null) {
        break missingId;
      }

      id = R.id.check10;
      ImageView check10 = ViewBindings.findChildViewById(rootView, id);
      if (check10 == null) {
        break missingId;
      }

      id = R.id.check15;
      ImageView check15 = ViewBindings.findChildViewById(rootView, id);
      if (check15 == null) {
        break missingId;
      }

      id = R.id.check20;
      ImageView check20 = ViewBindings.findChildViewById(rootView, id);
      if (check20 == null) {
        break missingId;
      }

      id = R.id.indicator05;
      View indicator05 = ViewBindings.findChildViewById(rootView, id);
      if (indicator05 == null) {
        break missingId;
      }

      id = R.id.indicator10;
      View indicator10 = ViewBindings.findChildViewById(rootView, id);
      if (indicator10 == null) {
        break missingId;
      }

      id = R.id.indicator15;
      View indicator15 = ViewBindings.findChildViewById(rootView, id);
      if (indicator15 == null) {
        break missingId;
      }

      id = R.id.indicator20;
      View indicator20 = ViewBindings.findChildViewById(rootView, id);
      if (indicator20 == null) {
        break missingId;
      }

      id = R.id.optionSpeed05;
      LinearLayout optionSpeed05 = ViewBindings.findChildViewById(rootView, id);
      if (optionSpeed05 == null) {
        break missingId;
      }

      id = R.id.optionSpeed10;
      LinearLayout optionSpeed10 = ViewBindings.findChildViewById(rootView, id);
      if (optionSpeed10 == null) {
        break missingId;
      }

      id = R.id.optionSpeed15;
      LinearLayout optionSpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (optionSpeed15 == null) {
        break missingId;
      }

      id = R.id.optionSpeed20;
      LinearLayout optionSpeed20 = ViewBindings.findChildViewById(rootView, id);
      if (optionSpeed20 == null) {
        break missingId;
      }

      id = R.id.speedOptionsContainer;
      LinearLayout speedOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedOptionsContainer == null) {
        break missingId;
      }

      id = R.id.tvCurrentSpeed;
      TextView currentSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws instead of the missing-view error.
      return new DialogSpeedSelectorBinding((LinearLayout) rootView, closeButton, check05, check10,
          check15, check20, indicator05, indicator10, indicator15, indicator20, optionSpeed05,
          optionSpeed10, optionSpeed15, optionSpeed20, speedOptionsContainer, currentSpeedText);
    }
    // id holds the id whose lookup broke the block, for example R.id.tvCurrentSpeed when only the
    // label is missing; getResourceName gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
