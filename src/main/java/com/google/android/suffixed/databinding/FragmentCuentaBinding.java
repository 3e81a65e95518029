/*
 * Binds a large account and settings layout to typed fields: three switches, clickable item rows,
 * three numbered profile cards with names and avatars, two Buttons, and text views for values such
 * as cache size and version. The root is a FrameLayout, and a ScrollView found inside it is
 * exposed as its own field. Both inflate methods end in bind, which resolves each child by id in
 * field order and either returns a fully populated binding or throws naming the first id it could
 * not find. Text, listeners and switch states are all left to the code holding the binding.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.suffixed.R;

public final class FragmentCuentaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final Button btnParentalAction;

  @NonNull
  public final Button btnParentalInfo;

  @NonNull
  public final LinearLayout itemAutoplay;

  @NonNull
  public final LinearLayout itemClearCache;

  @NonNull
  public final LinearLayout itemClearFavorites;

  @NonNull
  public final LinearLayout itemClearHistory;

  @NonNull
  public final LinearLayout itemCopyEmail;

  @NonNull
  public final LinearLayout itemDeviceMode;

  @NonNull
  public final LinearLayout itemNotifications;

  @NonNull
  public final LinearLayout itemSubtitleLang;

  @NonNull
  public final LinearLayout itemVencimiento;

  @NonNull
  public final LinearLayout itemVideoQuality;

  @NonNull
  public final ImageView profileAccountAvatar1;

  @NonNull
  public final ImageView profileAccountAvatar2;

  @NonNull
  public final ImageView profileAccountAvatar3;

  @NonNull
  public final LinearLayout profileAccountRow;

  @NonNull
  public final LinearLayout profileCard1;

  @NonNull
  public final LinearLayout profileCard2;

  @NonNull
  public final LinearLayout profileCard3;

  @NonNull
  public final TextView profileName1;

  @NonNull
  public final TextView profileName2;

  @NonNull
  public final TextView profileName3;

  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final Switch switchAutoplay;

  @NonNull
  public final Switch switchDeviceMode;

  @NonNull
  public final Switch switchNotifications;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvFooterVersion;

  @NonNull
  public final TextView tvParentalStatus;

  @NonNull
  public final TextView tvProfilesLabel;

  @NonNull
  public final TextView tvSubtitleLangValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVencimientoValue;

  @NonNull
  public final TextView tvVersionValue;

  @NonNull
  public final TextView tvVideoQualityValue;

  /**
   * Parameters follow the same order as the fields and as bind's lookups, and bind passes them
   * positionally; since many share a type, such as the ten item LinearLayouts, reordering one side
   * alone would put views into the wrong fields without a compile error.
   */
  private FragmentCuentaBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnLogout,
      @NonNull Button btnParentalAction, @NonNull Button btnParentalInfo,
      @NonNull LinearLayout itemAutoplay, @NonNull LinearLayout itemClearCache,
      @NonNull LinearLayout itemClearFavorites, @NonNull LinearLayout itemClearHistory,
      @NonNull LinearLayout itemCopyEmail, @NonNull LinearLayout itemDeviceMode,
      @NonNull LinearLayout itemNotifications, @NonNull LinearLayout itemSubtitleLang,
      @NonNull LinearLayout itemVencimiento, @NonNull LinearLayout itemVideoQuality,
      @NonNull ImageView profileAccountAvatar1, @NonNull ImageView profileAccountAvatar2,
      @NonNull ImageView profileAccountAvatar3, @NonNull LinearLayout profileAccountRow,
      @NonNull LinearLayout profileCard1, @NonNull LinearLayout profileCard2,
      @NonNull LinearLayout profileCard3, @NonNull TextView profileName1,
      @NonNull TextView profileName2, @NonNull TextView profileName3,
      @NonNull ScrollView settingsScrollView, @NonNull Switch switchAutoplay,
      @NonNull Switch switchDeviceMode, @NonNull Switch switchNotifications,
      @NonNull TextView tvAccountEmail, @NonNull TextView tvCacheSize,
      @NonNull TextView tvFooterVersion, @NonNull TextView tvParentalStatus,
      @NonNull TextView tvProfilesLabel, @NonNull TextView tvSubtitleLangValue,
      @NonNull TextView tvTitle, @NonNull TextView tvVencimientoValue,
      @NonNull TextView tvVersionValue, @NonNull TextView tvVideoQualityValue) {
    // Plain reference stores; the binding points at the same view instances that live in the
    // inflated hierarchy.
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnParentalAction = btnParentalAction;
    this.btnParentalInfo = btnParentalInfo;
    this.itemAutoplay = itemAutoplay;
    this.itemClearCache = itemClearCache;
    this.itemClearFavorites = itemClearFavorites;
    this.itemClearHistory = itemClearHistory;
    this.itemCopyEmail = itemCopyEmail;
    this.itemDeviceMode = itemDeviceMode;
    this.itemNotifications = itemNotifications;
    this.itemSubtitleLang = itemSubtitleLang;
    this.itemVencimiento = itemVencimiento;
    this.itemVideoQuality = itemVideoQuality;
    this.profileAccountAvatar1 = profileAccountAvatar1;
    this.profileAccountAvatar2 = profileAccountAvatar2;
    this.profileAccountAvatar3 = profileAccountAvatar3;
    this.profileAccountRow = profileAccountRow;
    this.profileCard1 = profileCard1;
    this.profileCard2 = profileCard2;
    this.profileCard3 = profileCard3;
    this.profileName1 = profileName1;
    this.profileName2 = profileName2;
    this.profileName3 = profileName3;
    this.settingsScrollView = settingsScrollView;
    this.switchAutoplay = switchAutoplay;
    this.switchDeviceMode = switchDeviceMode;
    this.switchNotifications = switchNotifications;
    this.tvAccountEmail = tvAccountEmail;
    this.tvCacheSize = tvCacheSize;
    this.tvFooterVersion = tvFooterVersion;
    this.tvParentalStatus = tvParentalStatus;
    this.tvProfilesLabel = tvProfilesLabel;
    this.tvSubtitleLangValue = tvSubtitleLangValue;
    this.tvTitle = tvTitle;
    this.tvVencimientoValue = tvVencimientoValue;
    this.tvVersionValue = tvVersionValue;
    this.tvVideoQualityValue = tvVideoQualityValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not applied, and the view is returned
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new FrameLayout itself; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_cuenta, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuentaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: a break jumps past the constructor to the throw. For example, if only
    // switchDeviceMode is absent, every lookup up to switchAutoplay succeeds, id becomes
    // R.id.switchDeviceMode, and tvAccountEmail and the rest are never searched.
    missingId: {
      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnParentalAction;
      // findChildViewById returns whatever View subtype the assignment asks for, so if this id
      // belonged to a view that is not a Button the assignment would throw ClassCastException
      // instead of reaching the break.
      Button btnParentalAction = ViewBindings.findChildViewById(rootView, id);
      if (btnParentalAction == null) {
        break missingId;
      }

      id = R.id.btnParentalInfo;
      Button btnParentalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnParentalInfo == null) {
        break missingId;
      }

      id = R.id.itemAutoplay;
      LinearLayout itemAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoplay == null) {
        break missingId;
      }

      id = R.id.itemClearCache;
      LinearLayout itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.itemClearFavorites;
      LinearLayout itemClearFavorites = ViewBindings.findChildViewById(rootView, id);
      if (itemClearFavorites == null) {
        break missingId;
      }

      id = R.id.itemClearHistory;
      LinearLayout itemClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemClearHistory == null) {
        break missingId;
      }

      id = R.id.itemCopyEmail;
      LinearLayout itemCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyEmail == null) {
        break missingId;
      }

      id = R.id.itemDeviceMode;
      LinearLayout itemDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceMode == null) {
        break missingId;
      }

      id = R.id.itemNotifications;
      LinearLayout itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.itemSubtitleLang;
      LinearLayout itemSubtitleLang = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitleLang == null) {
        break missingId;
      }

      id = R.id.itemVencimiento;
      LinearLayout itemVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (itemVencimiento == null) {
        break missingId;
      }

      id = R.id.itemVideoQuality;
      LinearLayout itemVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoQuality == null) {
        break missingId;
      }

      // The three avatar lookups run in numeric order, so with avatars 2 and 3 both absent the
      // message names profileAccountAvatar2.
      id = R.id.profileAccountAvatar1;
      ImageView profileAccountAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountAvatar1 == null) {
        break missingId;
      }

      id = R.id.profileAccountAvatar2;
      ImageView profileAccountAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountAvatar2 == null) {
        break missingId;
      }

      id = R.id.profileAccountAvatar3;
      ImageView profileAccountAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountAvatar3 == null) {
        break missingId;
      }

      id = R.id.profileAccountRow;
      LinearLayout profileAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountRow == null) {
        break missingId;
      }

      id = R.id.profileCard1;
      LinearLayout profileCard1 = ViewBindings.findChildViewById(rootView, id);
      if (profileCard1 == null) {
        break missingId;
      }

      id = R.id.profileCard2;
      LinearLayout profileCard2 = ViewBindings.findChildViewById(rootView, id);
      if (profileCard2 == null) {
        break missingId;
      }

      id = R.id.profileCard3;
      LinearLayout profileCard3 = ViewBindings.findChildViewById(rootView, id);
      if (profileCard3 == null) {
        break missingId;
      }

      id = R.id.profileName1;
      TextView profileName1 = ViewBindings.findChildViewById(rootView, id);
      if (profileName1 == null) {
        break missingId;
      }

      id = R.id.profileName2;
      TextView profileName2 = ViewBindings.findChildViewById(rootView, id);
      if (profileName2 == null) {
        break missingId;
      }

      id = R.id.profileName3;
      TextView profileName3 = ViewBindings.findChildViewById(rootView, id);
      if (profileName3 == null) {
        break missingId;
      }

      id = R.id.settingsScrollView;
      // Found by id like any other child; views that sit inside this ScrollView are still reached
      // by their own lookups, because the search goes through the descendants of the root, not
      // only its direct children.
      ScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.switchAutoplay;
      // Expected to be a platform Switch; a Material or AppCompat switch under this id would fail
      // the assignment with ClassCastException.
      Switch switchAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoplay == null) {
        break missingId;
      }

      id = R.id.switchDeviceMode;
      Switch switchDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDeviceMode == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      Switch switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.tvAccountEmail;
      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvFooterVersion;
      TextView tvFooterVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterVersion == null) {
        break missingId;
      }

      id = R.id.tvParentalStatus;
      TextView tvParentalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalStatus == null) {
        break missingId;
      }

      id = R.id.tvProfilesLabel;
      TextView tvProfilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilesLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitleLangValue;
      TextView tvSubtitleLangValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLangValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVencimientoValue;
      TextView tvVencimientoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVencimientoValue == null) {
        break missingId;
      }

      id = R.id.tvVersionValue;
      TextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionValue == null) {
        break missingId;
      }

      id = R.id.tvVideoQualityValue;
      TextView tvVideoQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityValue == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every child was found, so rootView must really be
      // a FrameLayout or this line throws ClassCastException.
      return new FragmentCuentaBinding((FrameLayout) rootView, btnLogout, btnParentalAction,
          btnParentalInfo, itemAutoplay, itemClearCache, itemClearFavorites, itemClearHistory,
          itemCopyEmail, itemDeviceMode, itemNotifications, itemSubtitleLang, itemVencimiento,
          itemVideoQuality, profileAccountAvatar1, profileAccountAvatar2, profileAccountAvatar3,
          profileAccountRow, profileCard1, profileCard2, profileCard3, profileName1, profileName2,
          profileName3, settingsScrollView, switchAutoplay, switchDeviceMode, switchNotifications,
          tvAccountEmail, tvCacheSize, tvFooterVersion, tvParentalStatus, tvProfilesLabel,
          tvSubtitleLangValue, tvTitle, tvVencimientoValue, tvVersionValue, tvVideoQualityValue);
    }
    // Reached only through a break, so id is the last id tried, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
