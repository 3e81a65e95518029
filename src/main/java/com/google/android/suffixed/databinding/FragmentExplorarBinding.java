/*
 * Binds a layout of a header text, a progress bar and a RecyclerView under a LinearLayout root to
 * typed fields. Both inflate methods delegate to bind, which finds the three children by id and
 * returns a binding only if all of them exist, otherwise throwing with the first missing id's
 * name. Adapter, layout manager and visibility are all set by the holder of the binding, not here.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class FragmentExplorarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbExplorar;

  /**
   * An androidx RecyclerView; no adapter or layout manager is attached here, so it shows no items
   * until calling code sets them.
   */
  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final TextView tvHeader;

  private FragmentExplorarBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbExplorar,
      @NonNull RecyclerView rvRecommendations, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.pbExplorar = pbExplorar;
    this.rvRecommendations = rvRecommendations;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplorarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplorarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: false keeps the return value the new root, and a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explorar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplorarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // For example, if rvRecommendations is missing, pbExplorar is found first, id is left at
    // R.id.rvRecommendations, and tvHeader is never looked up.
    missingId: {
      id = R.id.pbExplorar;
      ProgressBar pbExplorar = ViewBindings.findChildViewById(rootView, id);
      if (pbExplorar == null) {
        break missingId;
      }

      id = R.id.rvRecommendations;
      RecyclerView rvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentExplorarBinding((LinearLayout) rootView, pbExplorar, rvRecommendations,
          tvHeader);
    }
    // id holds the failed lookup; getResourceName renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
