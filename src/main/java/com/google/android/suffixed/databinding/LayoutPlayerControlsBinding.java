/*
 * Binds the layout_player_controls view tree, whose root is a FrameLayout, to twenty-four typed
 * fields covering nested containers, image buttons, a Button, text views and a DefaultTimeBar.
 * Callers either use an inflate overload, which always ends in bind, or call bind on a tree they
 * inflated themselves. bind resolves every child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a binding only exists when all
 * twenty-four views are present. No public field is the root; getRoot is the only path to the
 * FrameLayout.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.suffixed.R;

public final class LayoutPlayerControlsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to place in a parent, while every public field is a view
   * found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomActions;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageButton btnAudioTrack;

  @NonNull
  public final ImageButton btnExpand;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnShareLog;

  /**
   * Typed as Button while its neighbours are ImageButtons; ImageButton is not a Button subclass,
   * so the view under btnSkipIntro must be a Button or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnSkipIntro;

  @NonNull
  public final ImageButton btnVolume;

  @NonNull
  public final ImageButton btnZapNext;

  @NonNull
  public final ImageButton btnZapPrev;

  @NonNull
  public final LinearLayout centerControls;

  @NonNull
  public final ImageButton exoBack;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final ImageButton exoPlaybackSpeed;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as ExoPlayer's DefaultTimeBar, so the view with id exo_progress must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final TextView exoTitle;

  @NonNull
  public final ImageButton exoTrackSelectionView;

  @NonNull
  public final LinearLayout timeRow;

  @NonNull
  public final LinearLayout topActions;

  /**
   * The only ConstraintLayout field; bind requires the view with id topBar to be one.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, with bind as its only caller, which passes views in field order, so any change to the
   * parameter list must be matched in the call at the end of bind.
   */
  private LayoutPlayerControlsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomActions, @NonNull LinearLayout bottomContainer,
      @NonNull ImageButton btnAudioTrack, @NonNull ImageButton btnExpand,
      @NonNull ImageButton btnFavorite, @NonNull ImageButton btnShareLog,
      @NonNull Button btnSkipIntro, @NonNull ImageButton btnVolume, @NonNull ImageButton btnZapNext,
      @NonNull ImageButton btnZapPrev, @NonNull LinearLayout centerControls,
      @NonNull ImageButton exoBack, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPlayPause, @NonNull ImageButton exoPlaybackSpeed,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull TextView exoTitle,
      @NonNull ImageButton exoTrackSelectionView, @NonNull LinearLayout timeRow,
      @NonNull LinearLayout topActions, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.bottomActions = bottomActions;
    this.bottomContainer = bottomContainer;
    this.btnAudioTrack = btnAudioTrack;
    this.btnExpand = btnExpand;
    this.btnFavorite = btnFavorite;
    this.btnShareLog = btnShareLog;
    this.btnSkipIntro = btnSkipIntro;
    this.btnVolume = btnVolume;
    this.btnZapNext = btnZapNext;
    this.btnZapPrev = btnZapPrev;
    this.centerControls = centerControls;
    this.exoBack = exoBack;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPlaybackSpeed = exoPlaybackSpeed;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.exoTitle = exoTitle;
    this.exoTrackSelectionView = exoTrackSelectionView;
    this.timeRow = timeRow;
    this.topActions = topActions;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so root is the inflated FrameLayout, not parent, since bind casts
   * it; attaching is then done by addView, which needs parent to be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static LayoutPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step sets id before searching, so when control breaks out early id still holds the
    // failing id for the message; a layout lacking both btnVolume and topBar reports btnVolume,
    // which is checked first.
    missingId: {
      id = R.id.bottomActions;
      // findChildViewById returns a generic view type, so the cast to LinearLayout happens at this
      // assignment: a view with the right id but the wrong class throws ClassCastException instead
      // of the missing-view error.
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Ids mix underscore and camel-case forms while fields are always camel-case, so
      // R.id.btn_audio_track backs btnAudioTrack; search by the id name when editing the layout.
      id = R.id.btn_audio_track;
      ImageButton btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnShareLog;
      ImageButton btnShareLog = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLog == null) {
        break missingId;
      }

      id = R.id.btnSkipIntro;
      Button btnSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipIntro == null) {
        break missingId;
      }

      id = R.id.btnVolume;
      ImageButton btnVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnVolume == null) {
        break missingId;
      }

      id = R.id.btn_zap_next;
      ImageButton btnZapNext = ViewBindings.findChildViewById(rootView, id);
      if (btnZapNext == null) {
        break missingId;
      }

      id = R.id.btn_zap_prev;
      ImageButton btnZapPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnZapPrev == null) {
        break missingId;
      }

      id = R.id.centerControls;
      LinearLayout centerControls = ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      id = R.id.exo_back;
      ImageButton exoBack = ViewBindings.findChildViewById(rootView, id);
      if (exoBack == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_playback_speed;
      ImageButton exoPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (exoPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_title;
      TextView exoTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoTitle == null) {
        break missingId;
      }

      id = R.id.exo_track_selection_view;
      ImageButton exoTrackSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (exoTrackSelectionView == null) {
        break missingId;
      }

      id = R.id.timeRow;
      LinearLayout timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.topActions;
      LinearLayout topActions = ViewBindings.findChildViewById(rootView, id);
      if (topActions == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the root cast throws
      // ClassCastException if the layout's root stops being a FrameLayout.
      return new LayoutPlayerControlsBinding((FrameLayout) rootView, bottomActions, bottomContainer,
          btnAudioTrack, btnExpand, btnFavorite, btnShareLog, btnSkipIntro, btnVolume, btnZapNext,
          btnZapPrev, centerControls, exoBack, exoDuration, exoFfwd, exoPlayPause, exoPlaybackSpeed,
          exoPosition, exoProgress, exoRew, exoTitle, exoTrackSelectionView, timeRow, topActions,
          topBar);
    }
    // Only reached through a break, with id naming the first missing view; the message then ends
    // in id/exo_title when, say, exo_title is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
