/*
 * Holds typed references to the views of the activity_update_apk layout so callers can use them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which finds each required child by id and hands them all to the private constructor. bind
 * can also be called directly on a tree inflated elsewhere. The root must be a FrameLayout with
 * all eleven named children beneath it, or bind throws before any instance exists.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class ActivityUpdateApkBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCancelUpdate;

  @NonNull
  public final LinearLayout btnStartDownload;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final LinearLayout progressSection;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvStartDownload;

  @NonNull
  public final TextView tvUpdateStatus;

  @NonNull
  public final TextView tvUpdateVersion;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityUpdateApkBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCancelUpdate, @NonNull LinearLayout btnStartDownload,
      @NonNull LinearLayout containerContent, @NonNull ImageView ivAppIcon,
      @NonNull ProgressBar progressDownload, @NonNull LinearLayout progressSection,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvStartDownload, @NonNull TextView tvUpdateStatus,
      @NonNull TextView tvUpdateVersion) {
    this.rootView = rootView;
    this.btnCancelUpdate = btnCancelUpdate;
    this.btnStartDownload = btnStartDownload;
    this.containerContent = containerContent;
    this.ivAppIcon = ivAppIcon;
    this.progressDownload = progressDownload;
    this.progressSection = progressSection;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvProgressPercent = tvProgressPercent;
    this.tvStartDownload = tvStartDownload;
    this.tvUpdateStatus = tvUpdateStatus;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, and the root stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params that fit it, but
    // attachToRoot is false, so this call returns the layout's own root rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_update_apk, parent, false);
    // When attachToParent is true, parent has to be non-null; addView puts the root after any
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateApkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the search and is reported.
    int id;
    // The labelled block lets any failed lookup jump to the error code after it, while success
    // returns from inside it. Because of this, id always holds the id of the last lookup tried.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // named. For example, if btn_cancel_update is found but btn_start_download is not, the break
      // leaves id set to R.id.btn_start_download and the later views are never searched.
      id = R.id.btn_cancel_update;
      LinearLayout btnCancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpdate == null) {
        break missingId;
      }

      id = R.id.btn_start_download;
      LinearLayout btnStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDownload == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.progress_section;
      LinearLayout progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_start_download;
      TextView tvStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDownload == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      TextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new ActivityUpdateApkBinding((FrameLayout) rootView, btnCancelUpdate,
          btnStartDownload, containerContent, ivAppIcon, progressDownload, progressSection,
          tvCurrentVersion, tvProgressPercent, tvStartDownload, tvUpdateStatus, tvUpdateVersion);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/btn_start_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
