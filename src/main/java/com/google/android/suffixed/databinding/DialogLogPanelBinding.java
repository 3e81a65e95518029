/*
 * Binds the dialog_log_panel layout, whose LinearLayout root holds thirteen required children:
 * close, copy, clear and auto-scroll controls, two tabs, three filters with their row, and a
 * scroll view with log text and a count. inflate builds the tree and calls bind, which looks up
 * the thirteen children in a fixed order and throws on the first one absent. When all are found,
 * bind passes them to the private constructor. Every field is final, so an instance always refers
 * to the one tree it was bound to.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class DialogLogPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAutoScroll, btnLogClear and btnLogCopy are typed TextView, not ImageButton like
   * btnLogClose, so the layout must declare them as TextView or a subclass or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnAutoScroll;

  @NonNull
  public final TextView btnLogClear;

  @NonNull
  public final ImageButton btnLogClose;

  @NonNull
  public final TextView btnLogCopy;

  /**
   * The three filter fields are separate TextViews inside rowLogFilter; bind requires each of them
   * on its own.
   */
  @NonNull
  public final TextView filterAll;

  @NonNull
  public final TextView filterError;

  @NonNull
  public final TextView filterWarning;

  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final LinearLayout rowLogFilter;

  @NonNull
  public final TextView tabErrors;

  @NonNull
  public final TextView tabLogcat;

  @NonNull
  public final TextView tvLogContent;

  @NonNull
  public final TextView tvLogCount;

  /**
   * Arguments must follow the same order bind passes them in, since most share the TextView type
   * and a swap would still compile.
   */
  private DialogLogPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAutoScroll,
      @NonNull TextView btnLogClear, @NonNull ImageButton btnLogClose, @NonNull TextView btnLogCopy,
      @NonNull TextView filterAll, @NonNull TextView filterError, @NonNull TextView filterWarning,
      @NonNull ScrollView logScrollView, @NonNull LinearLayout rowLogFilter,
      @NonNull TextView tabErrors, @NonNull TextView tabLogcat, @NonNull TextView tvLogContent,
      @NonNull TextView tvLogCount) {
    this.rootView = rootView;
    this.btnAutoScroll = btnAutoScroll;
    this.btnLogClear = btnLogClear;
    this.btnLogClose = btnLogClose;
    this.btnLogCopy = btnLogCopy;
    this.filterAll = filterAll;
    this.filterError = filterError;
    this.filterWarning = filterWarning;
    this.logScrollView = logScrollView;
    this.rowLogFilter = rowLogFilter;
    this.tabErrors = tabErrors;
    this.tabLogcat = tabLogcat;
    this.tvLogContent = tvLogContent;
    this.tvLogCount = tvLogCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is false, so bind always receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_log_panel, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the search and is reported.
    int id;
    // After a break, id still holds the id that failed, so the error below can name that view.
    missingId: {
      // Order decides which view is reported: if btnAutoScroll is found but btnLogClear is not, id
      // stays at R.id.btnLogClear and the remaining eleven lookups are skipped.
      id = R.id.btnAutoScroll;
      TextView btnAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoScroll == null) {
        break missingId;
      }

      id = R.id.btnLogClear;
      TextView btnLogClear = ViewBindings.findChildViewById(rootView, id);
      if (btnLogClear == null) {
        break missingId;
      }

      id = R.id.btnLogClose;
      ImageButton btnLogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLogClose == null) {
        break missingId;
      }

      id = R.id.btnLogCopy;
      TextView btnLogCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnLogCopy == null) {
        break missingId;
      }

      id = R.id.filterAll;
      TextView filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.filterError;
      TextView filterError = ViewBindings.findChildViewById(rootView, id);
      if (filterError == null) {
        break missingId;
      }

      id = R.id.filterWarning;
      TextView filterWarning = ViewBindings.findChildViewById(rootView, id);
      if (filterWarning == null) {
        break missingId;
      }

      // The lookup's result type is inferred from the variable, so this view must be a ScrollView
      // or a subclass.
      id = R.id.logScrollView;
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
      if (logScrollView == null) {
        break missingId;
      }

      id = R.id.rowLogFilter;
      LinearLayout rowLogFilter = ViewBindings.findChildViewById(rootView, id);
      if (rowLogFilter == null) {
        break missingId;
      }

      id = R.id.tabErrors;
      TextView tabErrors = ViewBindings.findChildViewById(rootView, id);
      if (tabErrors == null) {
        break missingId;
      }

      id = R.id.tabLogcat;
      TextView tabLogcat = ViewBindings.findChildViewById(rootView, id);
      if (tabLogcat == null) {
        break missingId;
      }

      id = R.id.tvLogContent;
      TextView tvLogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogContent == null) {
        break missingId;
      }

      id = R.id.tvLogCount;
      TextView tvLogCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLogCount == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after every
      // child was found.
      return new DialogLogPanelBinding((LinearLayout) rootView, btnAutoScroll, btnLogClear,
          btnLogClose, btnLogCopy, filterAll, filterError, filterWarning, logScrollView,
          rowLogFilter, tabErrors, tabLogcat, tvLogContent, tvLogCount);
    }
    // getResourceName gives the failing id's package:type/entry name, such as one ending in
    // id/tvLogCount when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
