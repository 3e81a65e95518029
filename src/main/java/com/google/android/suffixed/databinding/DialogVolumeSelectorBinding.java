/*
 * Holds typed references to the views of the volume selector dialog layout, so callers skip
 * repeated id lookups. A caller either inflates the layout through one of the inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind resolves every
 * required child and only then runs the private constructor, so a returned binding never holds a
 * null field. getRoot hands back the top LinearLayout that should be shown as the dialog's
 * content.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class DialogVolumeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final LinearLayout btnMuteToggle;

  @NonNull
  public final ImageButton btnVolumeMinus;

  @NonNull
  public final ImageButton btnVolumePlus;

  @NonNull
  public final ImageView ivMuteIcon;

  @NonNull
  public final ImageView ivVolumeIcon;

  /**
   * Only the reference is kept here; range and progress come from the layout attributes or from
   * code holding the binding.
   */
  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final TextView tvMuteLabel;

  @NonNull
  public final TextView tvVolumePercent;

  private DialogVolumeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseDialog, @NonNull LinearLayout btnMuteToggle,
      @NonNull ImageButton btnVolumeMinus, @NonNull ImageButton btnVolumePlus,
      @NonNull ImageView ivMuteIcon, @NonNull ImageView ivVolumeIcon,
      @NonNull SeekBar seekBarVolume, @NonNull TextView tvMuteLabel,
      @NonNull TextView tvVolumePercent) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnMuteToggle = btnMuteToggle;
    this.btnVolumeMinus = btnVolumeMinus;
    this.btnVolumePlus = btnVolumePlus;
    this.ivMuteIcon = ivMuteIcon;
    this.ivVolumeIcon = ivVolumeIcon;
    this.seekBarVolume = seekBarVolume;
    this.tvMuteLabel = tvMuteLabel;
    this.tvVolumePercent = tvVolumePercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself rather than the parent, while
    // the parent still shapes the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_volume_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: any break skips the return and lands on the throw, with id still holding the
    // lookup that failed. For example, if only btnVolumePlus is absent, the first three lookups
    // succeed, id is left at R.id.btnVolumePlus, and the ivMuteIcon and later lookups never run.
    missingId: {
      id = R.id.btnCloseDialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnMuteToggle;
      LinearLayout btnMuteToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteToggle == null) {
        break missingId;
      }

      id = R.id.btnVolumeMinus;
      ImageButton btnVolumeMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeMinus == null) {
        break missingId;
      }

      id = R.id.btnVolumePlus;
      ImageButton btnVolumePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumePlus == null) {
        break missingId;
      }

      id = R.id.ivMuteIcon;
      ImageView ivMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteIcon == null) {
        break missingId;
      }

      id = R.id.ivVolumeIcon;
      ImageView ivVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeIcon == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.tvMuteLabel;
      TextView tvMuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteLabel == null) {
        break missingId;
      }

      id = R.id.tvVolumePercent;
      TextView tvVolumePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumePercent == null) {
        break missingId;
      }

      return new DialogVolumeSelectorBinding((LinearLayout) rootView, btnCloseDialog,
          btnMuteToggle, btnVolumeMinus, btnVolumePlus, ivMuteIcon, ivVolumeIcon, seekBarVolume,
          tvMuteLabel, tvVolumePercent);
    }
    // getResourceName turns the numeric id back into text of the form package:id/btnVolumePlus, so
    // the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
