/*
 * Wraps shimmer_tv_content, a layout consisting of one ShimmerFrameLayout root, so the binding
 * keeps that view both as its root and as the public shimmerView. inflate builds the tree and bind
 * wraps it after a null check and a cast, with no child lookups.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.suffixed.R;

public final class ShimmerTvContentBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ShimmerTvContentBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTvContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTvContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the ShimmerFrameLayout, not parent; a true
    // attachToParent then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.shimmer_tv_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTvContentBinding bind(@NonNull View rootView) {
    // The null case throws here with the message rootView; a root of the wrong class throws
    // ClassCastException on the following cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

    return new ShimmerTvContentBinding((ShimmerFrameLayout) rootView, shimmerView);
  }
}
