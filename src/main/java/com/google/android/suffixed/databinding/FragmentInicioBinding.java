/*
 * Gives typed references to the views of the fragment_inicio layout. inflate always inflates
 * without attaching, adds the root to the parent itself when asked, and passes the root to bind.
 * bind looks up each child by id and either builds the binding or throws, naming the first missing
 * id. Six children are required; rvGroups is looked up without a check and may be null, so callers
 * must test it before use.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.suffixed.R;

/**
 * Views of fragment_inicio: the search bar and chips above, the featured pager and the group list below.
 */
public final class FragmentInicioBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the layout root to it; any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvListaError;

  @NonNull
  public final ChipGroup chipGroupCategories;

  @NonNull
  public final ViewPager2 vpFeatured;

  /**
   * Null when the inflated layout has no view with the rvGroups id.
   */
  @Nullable
  public final RecyclerView rvGroups;

  private FragmentInicioBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView contentScrollView, @NonNull TextInputEditText etSearch, @NonNull LinearLayout tabContainer, @NonNull TextView tvListaError, @NonNull ChipGroup chipGroupCategories, @NonNull ViewPager2 vpFeatured, @Nullable RecyclerView rvGroups) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.etSearch = etSearch;
    this.tabContainer = tabContainer;
    this.tvListaError = tvListaError;
    this.chipGroupCategories = chipGroupCategories;
    this.vpFeatured = vpFeatured;
    this.rvGroups = rvGroups;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand makes bind receive the layout root; attaching during
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_inicio, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInicioBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // error names that view; checks run in field order.
    missingId: {
      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tvListaError;
      TextView tvListaError = ViewBindings.findChildViewById(rootView, id);
      if (tvListaError == null) {
        break missingId;
      }

      id = R.id.chipGroupCategories;
      ChipGroup chipGroupCategories = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCategories == null) {
        break missingId;
      }

      id = R.id.vpFeatured;
      ViewPager2 vpFeatured = ViewBindings.findChildViewById(rootView, id);
      if (vpFeatured == null) {
        break missingId;
      }

      // No null check here, so a missing rvGroups does not stop the binding.
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, R.id.rvGroups);

      return new FragmentInicioBinding((FrameLayout) rootView, contentScrollView, etSearch, tabContainer, tvListaError, chipGroupCategories, vpFeatured, rvGroups);
    }
    // getResourceName gives the full package:id/name form of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
