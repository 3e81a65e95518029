/*
 * Binds the main screen layout, which contains two included layouts. The menu and the splash
 * screen are each wrapped in their own binding class through that class's bind, and eleven other
 * direct children are looked up as views. Every one is required, so bind returns a full binding or
 * throws, naming the first missing view. The root must be a FrameLayout, and getRoot returns it
 * with that type.
 */
package com.google.android.suffixed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.suffixed.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView appSubtitle;

    @NonNull
    public final TextView appTitle;

    @NonNull
    public final ImageView btnRefreshMain;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final SearchView searchView;

    /**
     * A nested binding built from the included splash view, stored in place of the view itself.
     */
    @NonNull
    public final ActivitySplashBinding splashScreen;

    @NonNull
    public final FrameLayout tabHost;

    @NonNull
    public final TabLayout tabSources;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding for the included menu layout, built in bind before any other view is looked
     * up.
     */
    @NonNull
    public final MenuBinding menu;

    /**
     * Private: instances come only from bind, which supplies the nested bindings already built.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull MenuBinding menu, @NonNull AppBarLayout appBarLayout, @NonNull ImageView appLogo, @NonNull TextView appSubtitle, @NonNull TextView appTitle, @NonNull ImageView btnRefreshMain, @NonNull ImageView btnSearch, @NonNull FragmentContainerView navHostFragment, @NonNull SearchView searchView, @NonNull ActivitySplashBinding splashScreen, @NonNull FrameLayout tabHost, @NonNull TabLayout tabSources, @NonNull LinearLayout topBar) {
        this.rootView = rootView;
        this.menu = menu;
        this.appBarLayout = appBarLayout;
        this.appLogo = appLogo;
        this.appSubtitle = appSubtitle;
        this.appTitle = appTitle;
        this.btnRefreshMain = btnRefreshMain;
        this.btnSearch = btnSearch;
        this.navHostFragment = navHostFragment;
        this.searchView = searchView;
        this.splashScreen = splashScreen;
        this.tabHost = tabHost;
        this.tabSources = tabSources;
        this.topBar = topBar;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // i tracks the current lookup so a failure message names the missing view. The menu is
        // looked up first, so a missing menu is reported before anything else.
        int i = R.id.Menu;
        View menu = ViewBindings.findChildViewById(rootView, i);
        if (menu != null) {
            // The included menu is bound through MenuBinding.bind before the outer lookups
            // continue. Any exception from it propagates out of this bind unchanged.
            MenuBinding menuBinding = MenuBinding.bind(menu);
            i = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, i);
            if (appBarLayout != null) {
                i = R.id.appLogo;
                ImageView appLogo = ViewBindings.findChildViewById(rootView, i);
                if (appLogo != null) {
                    i = R.id.appSubtitle;
                    TextView appSubtitle = ViewBindings.findChildViewById(rootView, i);
                    if (appSubtitle != null) {
                        i = R.id.appTitle;
                        TextView appTitle = ViewBindings.findChildViewById(rootView, i);
                        if (appTitle != null) {
                            i = R.id.btnRefreshMain;
                            ImageView btnRefreshMain = ViewBindings.findChildViewById(rootView, i);
                            if (btnRefreshMain != null) {
                                i = R.id.btnSearch;
                                ImageView btnSearch = ViewBindings.findChildViewById(rootView, i);
                                if (btnSearch != null) {
                                    // The resource id is nav_host_fragment while the field is
                                    // navHostFragment; the lookup uses the layout's id spelling.
                                    i = R.id.nav_host_fragment;
                                    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, i);
                                    if (navHostFragment != null) {
                                        i = R.id.searchView;
                                        SearchView searchView = ViewBindings.findChildViewById(rootView, i);
                                        if (searchView != null) {
                                            i = R.id.splash_screen;
                                            View splashScreen = ViewBindings.findChildViewById(rootView, i);
                                            if (splashScreen != null) {
                                                // Same pattern as the menu: the view found under
                                                // splash_screen becomes an ActivitySplashBinding,
                                                // and the binding, not the view, is stored.
                                                ActivitySplashBinding splashScreenBinding = ActivitySplashBinding.bind(splashScreen);
                                                i = R.id.tabHost;
                                                FrameLayout tabHost = ViewBindings.findChildViewById(rootView, i);
                                                if (tabHost != null) {
                                                    i = R.id.tabSources;
                                                    TabLayout tabSources = ViewBindings.findChildViewById(rootView, i);
                                                    if (tabSources != null) {
                                                        i = R.id.topBar;
                                                        LinearLayout topBar = ViewBindings.findChildViewById(rootView, i);
                                                        if (topBar != null) {
                                                            // The root is cast to FrameLayout; any other root
                                                            // type throws ClassCastException here, even after
                                                            // every child was found.
                                                            return new ActivityMainBinding(((FrameLayout) rootView), menuBinding, appBarLayout, appLogo, appSubtitle, appTitle, btnRefreshMain, btnSearch, navHostFragment, searchView, splashScreenBinding, tabHost, tabSources, topBar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached on the first null lookup. Example: if searchView is missing, every earlier view
        // was found, i equals R.id.searchView, and the message ends with that id's resource name.
        // The views after it are never looked up.
        String concat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(concat);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root FrameLayout gets no LayoutParams from a parent at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root, which bind
        // requires. The root is then added to parent by hand when asked, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root as a FrameLayout, narrowing the View type that ViewBinding declares.
        return this.rootView;
    }
}
