/*
 * Binds the dialog_language_selector layout: a close button, a RecyclerView of languages, a
 * current-language label and an empty-list label under a LinearLayout root. inflate builds the
 * tree and bind resolves all four children in a fixed order before calling the private
 * constructor. bind can also take a tree inflated elsewhere. A missing child makes bind throw with
 * that child's resource name.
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

public final class DialogLanguageSelectorBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView tvCurrentLanguage;

  /**
   * Bound like the others, so it must exist in the layout even when the list has entries.
   */
  @NonNull
  public final TextView tvNoLanguages;

  private DialogLanguageSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseDialog, @NonNull RecyclerView rvLanguages,
      @NonNull TextView tvCurrentLanguage, @NonNull TextView tvNoLanguages) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.rvLanguages = rvLanguages;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvNoLanguages = tvNoLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToRoot is false so the return value
    // stays the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_language_selector, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the search and is reported.
    int id;
    missingId: {
      // btnCloseDialog is checked first; if, say, only rvLanguages is absent, id ends at
      // R.id.rvLanguages and the two labels are not searched.
      id = R.id.btnCloseDialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.rvLanguages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvNoLanguages;
      TextView tvNoLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLanguages == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogLanguageSelectorBinding((LinearLayout) rootView, btnCloseDialog, rvLanguages,
          tvCurrentLanguage, tvNoLanguages);
    }
    // Only reached after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
