/*
 * Binds a settings layout rooted in a ScrollView to typed fields for a copy-email button, a row
 * container and two text views. Both inflate methods end in bind, which looks up each child by id
 * and builds the binding only when every lookup succeeds, otherwise throwing with the missing
 * view's resource name. Callers reach the children through the public final fields and the top
 * view through getRoot.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.suffixed.R;

public final class FragmentAjustesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCopyEmail;

  @NonNull
  public final LinearLayout rowVencimiento;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvVencimiento;

  private FragmentAjustesBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnCopyEmail,
      @NonNull LinearLayout rowVencimiento, @NonNull TextView tvEmail,
      @NonNull TextView tvVencimiento) {
    this.rootView = rootView;
    this.btnCopyEmail = btnCopyEmail;
    this.rowVencimiento = rowVencimiento;
    this.tvEmail = tvEmail;
    this.tvVencimiento = tvVencimiento;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAjustesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAjustesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: false keeps the return value the new root, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ajustes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAjustesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null, so if tvEmail and tvVencimiento were
    // both absent, only tvEmail would be named.
    missingId: {
      id = R.id.btnCopyEmail;
      MaterialButton btnCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyEmail == null) {
        break missingId;
      }

      id = R.id.rowVencimiento;
      LinearLayout rowVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (rowVencimiento == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvVencimiento;
      TextView tvVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (tvVencimiento == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // would be.
      return new FragmentAjustesBinding((ScrollView) rootView, btnCopyEmail, rowVencimiento,
          tvEmail, tvVencimiento);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
