/*
 * Binds the main TV screen layout to typed fields: the top bar, the left rail of navigation
 * buttons, the search input and button, the source tabs, the scrolling content, the fragment host
 * and the version and demo labels. inflate builds the tree from the layout resource and passes it
 * to bind, which looks up every field's view by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. One entry, shimmerTvContent, is an included
 * layout: bind finds its root and wraps it in ShimmerMobileContentBinding, so that field holds a
 * nested binding rather than a view. The outermost element must be a ConstraintLayout because bind
 * casts the root to that type.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.suffixed.R;

public final class ActivityTvMainBinding implements ViewBinding {
  /**
   * The view passed to bind, typed as ConstraintLayout; contentRoot is a separate view found by ID
   * below it, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnActualizarLista;

  @NonNull
  public final MaterialButton btnAjustes;

  @NonNull
  public final MaterialButton btnExplorar;

  @NonNull
  public final MaterialButton btnInicio;

  @NonNull
  public final MaterialButton btnListas;

  @NonNull
  public final ImageView btnTvSearch;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LinearLayout leftRail;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TextView logoTitle;

  @NonNull
  public final ImageView logoTv;

  /**
   * Only the container view is held here; whatever fragment it hosts is not reached through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ImageView profileAvatar1;

  @NonNull
  public final LinearLayout profileGroup;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Holds the binding of the included shimmer layout, so the included views are reached through
   * its fields rather than as views of this layout.
   */
  @NonNull
  public final ShimmerMobileContentBinding shimmerTvContent;

  @NonNull
  public final FrameLayout tabHost;

  @NonNull
  public final TabLayout tabSources;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvDemoBadge;

  @NonNull
  public final EditText tvSearchInput;

  @NonNull
  public final TextView tvVersion;

  private ActivityTvMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnActualizarLista, @NonNull MaterialButton btnAjustes,
      @NonNull MaterialButton btnExplorar, @NonNull MaterialButton btnInicio,
      @NonNull MaterialButton btnListas, @NonNull ImageView btnTvSearch,
      @NonNull CardView contentCard, @NonNull ConstraintLayout contentRoot,
      @NonNull LinearLayout leftRail, @NonNull LinearLayout logoContainer,
      @NonNull TextView logoTitle, @NonNull ImageView logoTv,
      @NonNull FragmentContainerView navHostFragment, @NonNull ImageView profileAvatar1,
      @NonNull LinearLayout profileGroup, @NonNull NestedScrollView scrollContainer,
      @NonNull LinearLayout scrollContent, @NonNull LinearLayout searchContainer,
      @NonNull ShimmerMobileContentBinding shimmerTvContent, @NonNull FrameLayout tabHost,
      @NonNull TabLayout tabSources, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvDemoBadge, @NonNull EditText tvSearchInput, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnActualizarLista = btnActualizarLista;
    this.btnAjustes = btnAjustes;
    this.btnExplorar = btnExplorar;
    this.btnInicio = btnInicio;
    this.btnListas = btnListas;
    this.btnTvSearch = btnTvSearch;
    this.contentCard = contentCard;
    this.contentRoot = contentRoot;
    this.leftRail = leftRail;
    this.logoContainer = logoContainer;
    this.logoTitle = logoTitle;
    this.logoTv = logoTv;
    this.navHostFragment = navHostFragment;
    this.profileAvatar1 = profileAvatar1;
    this.profileGroup = profileGroup;
    this.scrollContainer = scrollContainer;
    this.scrollContent = scrollContent;
    this.searchContainer = searchContainer;
    this.shimmerTvContent = shimmerTvContent;
    this.tabHost = tabHost;
    this.tabSources = tabSources;
    this.topBar = topBar;
    this.tvDemoBadge = tvDemoBadge;
    this.tvSearchInput = tvSearchInput;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the root with its ConstraintLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent used only for layout parameters, so bind always receives the layout's
   * own root; the root is added to the parent afterward only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvMainBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 25 lookups stores its ID in id before searching, so when a null result breaks
    // out of this block id names exactly that view; views later in the order are never searched
    // once one is missing.
    missingId: {
      id = R.id.btnActualizarLista;
      MaterialButton btnActualizarLista = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizarLista == null) {
        break missingId;
      }

      id = R.id.btnAjustes;
      MaterialButton btnAjustes = ViewBindings.findChildViewById(rootView, id);
      if (btnAjustes == null) {
        break missingId;
      }

      id = R.id.btnExplorar;
      MaterialButton btnExplorar = ViewBindings.findChildViewById(rootView, id);
      if (btnExplorar == null) {
        break missingId;
      }

      id = R.id.btnInicio;
      MaterialButton btnInicio = ViewBindings.findChildViewById(rootView, id);
      if (btnInicio == null) {
        break missingId;
      }

      id = R.id.btnListas;
      MaterialButton btnListas = ViewBindings.findChildViewById(rootView, id);
      if (btnListas == null) {
        break missingId;
      }

      id = R.id.btnTvSearch;
      ImageView btnTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTvSearch == null) {
        break missingId;
      }

      id = R.id.contentCard;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.leftRail;
      LinearLayout leftRail = ViewBindings.findChildViewById(rootView, id);
      if (leftRail == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoTitle;
      TextView logoTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoTitle == null) {
        break missingId;
      }

      id = R.id.logoTv;
      ImageView logoTv = ViewBindings.findChildViewById(rootView, id);
      if (logoTv == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.profileAvatar1;
      ImageView profileAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar1 == null) {
        break missingId;
      }

      id = R.id.profileGroup;
      LinearLayout profileGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileGroup == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The include is located as a plain View, since only its presence is checked here; it must
      // be non-null before the nested binding is created from it.
      id = R.id.shimmerTvContent;
      View shimmerTvContent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTvContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later
      // required view such as tabHost turns out to be missing and the whole bind still fails.
      ShimmerMobileContentBinding binding_shimmerTvContent = ShimmerMobileContentBinding.bind(shimmerTvContent);

      id = R.id.tabHost;
      FrameLayout tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.tabSources;
      TabLayout tabSources = ViewBindings.findChildViewById(rootView, id);
      if (tabSources == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvDemoBadge;
      TextView tvDemoBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoBadge == null) {
        break missingId;
      }

      id = R.id.tvSearchInput;
      EditText tvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The nested binding is passed in place of the found include view; the root cast here comes
      // after all 25 lookups, so a root of another type fails with ClassCastException rather than
      // the missing-view exception.
      return new ActivityTvMainBinding((ConstraintLayout) rootView, btnActualizarLista, btnAjustes,
          btnExplorar, btnInicio, btnListas, btnTvSearch, contentCard, contentRoot, leftRail,
          logoContainer, logoTitle, logoTv, navHostFragment, profileAvatar1, profileGroup,
          scrollContainer, scrollContent, searchContainer, binding_shimmerTvContent, tabHost,
          tabSources, topBar, tvDemoBadge, tvSearchInput, tvVersion);
    }
    // Resolves the stored ID to its resource name so the message identifies the view, for example
    // a layout without tvVersion reports that ID's name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
