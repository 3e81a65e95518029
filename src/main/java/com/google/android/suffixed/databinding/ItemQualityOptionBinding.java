/*
 * Wraps one inflated item_quality_option layout and keeps typed references to its root
 * LinearLayout and four required child views, so callers reach them without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each child by id and
 * throws a NullPointerException naming the first one missing. bind can also be called directly on
 * a tree inflated elsewhere.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class ItemQualityOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final View radioIndicator;

  @NonNull
  public final TextView tvQualityLabel;

  @NonNull
  public final TextView tvResolutionInfo;

  private ItemQualityOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout main, @NonNull View radioIndicator,
      @NonNull TextView tvQualityLabel, @NonNull TextView tvResolutionInfo) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.main = main;
    this.radioIndicator = radioIndicator;
    this.tvQualityLabel = tvQualityLabel;
    this.tvResolutionInfo = tvResolutionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than parent,
   * which bind needs; a non-null parent still supplies matching layout params. attachToParent true
   * with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ItemQualityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quality_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss, so if ivCheck and tvResolutionInfo
    // are both absent the error names ivCheck.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      id = R.id.radioIndicator;
      View radioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (radioIndicator == null) {
        break missingId;
      }

      id = R.id.tvQualityLabel;
      TextView tvQualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityLabel == null) {
        break missingId;
      }

      id = R.id.tvResolutionInfo;
      TextView tvResolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionInfo == null) {
        break missingId;
      }

      return new ItemQualityOptionBinding((LinearLayout) rootView, ivCheck, main, radioIndicator,
          tvQualityLabel, tvResolutionInfo);
    }
    // getResourceName returns the package:type/entry form, so a missing tvQualityLabel gives a
    // message ending in id/tvQualityLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
