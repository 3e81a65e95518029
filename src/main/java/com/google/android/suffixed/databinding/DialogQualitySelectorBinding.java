/*
 * Binds the dialog_quality_selector layout to three typed references: a close button, a
 * RecyclerView and a text view. inflate creates the layout and passes its root to bind. bind
 * checks each id in turn and returns a binding only when all three are found; otherwise it throws
 * with the first missing id's resource name.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class DialogQualitySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btnCloseDialog; here and for qualityList (rvQualities) and currentQualityText
   * (tvCurrentQuality) the field name differs from the id, so look up the id when editing the
   * layout.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView qualityList;

  @NonNull
  public final TextView currentQualityText;

  private DialogQualitySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RecyclerView qualityList,
      @NonNull TextView currentQualityText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.qualityList = qualityList;
    this.currentQualityText = currentQualityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQualitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root instead of the
    // parent; attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quality_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualitySelectorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCloseDialog;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rvQualities;
      RecyclerView qualityList = ViewBindings.findChildViewById(rootView, id);
      if (qualityList == null) {
        break missingId;
      }

      id = R.id.tvCurrentQuality;
      TextView currentQualityText = ViewBindings.findChildViewById(rootView, id);
      if (currentQualityText == null) {
        break missingId;
      }

      return new DialogQualitySelectorBinding((LinearLayout) rootView, closeButton, qualityList,
          currentQualityText);
    }
    // If rvQualities is absent, id is left at R.id.rvQualities and the message names it, even if
    // tvCurrentQuality is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
