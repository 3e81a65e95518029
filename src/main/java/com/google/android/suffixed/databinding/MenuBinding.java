/*
 * Wraps the menu layout: a LinearLayout root with four required LinearLayout children exposed as
 * itemCuenta, itemExplorar, itemInicio and itemListas. inflate creates the tree and passes it to
 * bind, which looks up each child by id and throws a NullPointerException naming the first id
 * absent. bind alone can wrap a tree inflated elsewhere, and the root is reachable only through
 * getRoot.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCuenta;

  @NonNull
  public final LinearLayout itemExplorar;

  @NonNull
  public final LinearLayout itemInicio;

  @NonNull
  public final LinearLayout itemListas;

  private MenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCuenta,
      @NonNull LinearLayout itemExplorar, @NonNull LinearLayout itemInicio,
      @NonNull LinearLayout itemListas) {
    this.rootView = rootView;
    this.itemCuenta = itemCuenta;
    this.itemExplorar = itemExplorar;
    this.itemInicio = itemInicio;
    this.itemListas = itemListas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps root as the menu's own LinearLayout rather than
   * parent; when attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in the order item_cuenta, item_explorar, item_inicio, item_listas, and the first
    // miss ends the block, so a layout missing item_inicio and item_listas reports item_inicio.
    missingId: {
      id = R.id.item_cuenta;
      LinearLayout itemCuenta = ViewBindings.findChildViewById(rootView, id);
      if (itemCuenta == null) {
        break missingId;
      }

      id = R.id.item_explorar;
      LinearLayout itemExplorar = ViewBindings.findChildViewById(rootView, id);
      if (itemExplorar == null) {
        break missingId;
      }

      id = R.id.item_inicio;
      LinearLayout itemInicio = ViewBindings.findChildViewById(rootView, id);
      if (itemInicio == null) {
        break missingId;
      }

      id = R.id.item_listas;
      LinearLayout itemListas = ViewBindings.findChildViewById(rootView, id);
      if (itemListas == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the menu layout's root is not a LinearLayout.
      return new MenuBinding((LinearLayout) rootView, itemCuenta, itemExplorar, itemInicio,
          itemListas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
