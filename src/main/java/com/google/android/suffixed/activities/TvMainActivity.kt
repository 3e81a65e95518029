/*
 * Runs the TV home screen: a left navigation rail, a top bar with source tabs and an expandable
 * search field, and a scrolling content card that holds a navigation host whose graph is changed
 * at start-up to use TV fragments. onCreate must run first, because it sends users with no
 * signed-in account to LoginActivity and sets up the nav controller, the rail buttons, the
 * MainViewModel observers and the search box that the later helpers rely on. D-pad key presses
 * pass through dispatchKeyEvent, which asks the current fragment where its focus sits and moves
 * focus between the rail, the tabs and the content. One shared dialog field and a countdown helper
 * track the account-error dialog, and a main-thread handler repeats a VPN and proxy check from
 * onResume until onPause.
 */
package com.google.android.suffixed.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.suffixed.R
import com.google.android.suffixed.dialogs.UpdateCheckDialog
import com.google.android.suffixed.fragments.CuentaFragment
import com.google.android.suffixed.fragments.ExplorarFragment
import com.google.android.suffixed.fragments.ListasFragment
import com.google.android.suffixed.fragments.ListasFragmentTv
import com.google.android.suffixed.fragments.TvBrowseFragment
import com.google.android.suffixed.security.VpnDetector
import com.google.android.suffixed.security.VpnLockedDialog
import com.google.android.suffixed.utils.FirebaseApi
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.viewmodel.AccountError
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.android.suffixed.viewmodel.describe
import com.google.firebase.auth.FirebaseAuth
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.AuthSessionManager
import unnamed.CountdownButtonTimer
import unnamed.IntegrityGuard
import unnamed.NavHostNavigatorFactory
import unnamed.ProfileSelectDialog
import unnamed.StringDecoder
import unnamed.SubscriptionExpiryNotifier
import unnamed.SystemProxyChecker
import unnamed.TvClickListener
import unnamed.TvFocusChangeListener
import unnamed.styleDialog

class TvMainActivity : FragmentActivity() {

    /**
     * Created lazily on first access, so the ViewModelProvider lookup runs only once the activity
     * is in use; viewModelOf hands the same instance to other code.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    /**
     * Assigned in onCreate after the sign-in check; reading it before then throws.
     */
    private lateinit var preferences: Preferences
    /**
     * The account-error dialog being tracked: showAccountError sets it, clearDialogState dismisses
     * it and sets it to null, and onBackPressed and the second sourcesLoading observer read it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Nullable because the layout lookup may find nothing; every rail helper returns early when it
     * is null.
     */
    private var leftRail: LinearLayout? = null
    private lateinit var contentCard: View

    private lateinit var scrollContainer: NestedScrollView

    private var versionLabel: TextView? = null

    private var logoTitle: TextView? = null

    /**
     * Rail buttons that change look when the rail collapses or expands and that show the current
     * destination; the refresh button is left out, so it keeps its text and colours.
     */
    private var navButtons: List<MaterialButton> = emptyList()

    private lateinit var navController: NavController

    /**
     * Starts true to match applyCollapsedRail, which onCreate posts; each updateNavRail call flips
     * it.
     */
    private var navRailCollapsed = true
    /**
     * Pixel widths read from dimension resources in onCreate and used by both rail helpers.
     */
    private var navRailExpandedWidth = 0
    private var navRailCollapsedWidth = 0

    /**
     * True while the content card has the hero top margin; because it starts true, the first
     * applyHeroState(true) does nothing and the layout's own margin stays.
     */
    private var heroShown = true

    /**
     * True while ProfileSelectDialog is open, so onStart does not open a second one after the
     * player returns.
     */
    private var profileDialogShowing = false
    /**
     * Set by the account dialog's positive button; the next time sourcesLoading turns false, it
     * makes the observer start the countdown instead of re-enabling the button.
     */
    private var profileSwitchRequested = false

    private var searchExpanded = false
    /**
     * Set by setupTvSearch and run by expandSearch; it stays null when the search views are
     * missing.
     */
    private var searchExpandAction: (() -> Unit)? = null

    /**
     * One countdown helper shared by every account dialog; clearDialogState stops it.
     */
    private val buttonStateHelper = CountdownButtonTimer()

    /**
     * Tied to the main looper, so the VPN check and its dialog run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Re-checks every two seconds for an active VPN or system proxy.
    private val vpnCheckRunnable = object : Runnable {
        override fun run() {
            if (VpnDetector.detectVpn(this@TvMainActivity) || SystemProxyChecker.hasSystemProxy()) {
                VpnLockedDialog.show(this@TvMainActivity)
            }
            // Posting itself again keeps the two-second loop going; onPause removes the pending
            // post and onResume starts it again, so the check runs only while the activity is
            // resumed.
            handler.postDelayed(this, 2000)
        }
    }

    /**
     * Stops the countdown before dismissing, then drops the reference so later dialog?.isShowing
     * checks find no dialog.
     */
    private fun clearDialogState() {
        buttonStateHelper.stop()
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Only the browse destination uses hero mode: true sets the card's top margin to
     * tv_content_margin_hero, false sets it to 0 and scrolls back to the top. Returning early when
     * nothing changes avoids extra layout passes.
     */
    private fun applyHeroState(showHero: Boolean) {
        if (heroShown == showHero) return
        val topMargin = if (showHero) resources.getDimensionPixelSize(R.dimen.tv_content_margin_hero) else 0
        val lp = contentCard.layoutParams
        // The margin changes only when the card sits in a LinearLayout; heroShown is still updated
        // when it does not.
        if (lp is LinearLayout.LayoutParams) {
            lp.topMargin = topMargin
            contentCard.layoutParams = lp
        }
        if (!showHero) {
            scrollContainer.scrollTo(0, 0)
        }
        heroShown = showHero
    }

    /**
     * Each of these three returns the matching fragment's answer, or false when that destination
     * is not current or its fragment is not found.
     */
    private fun isBrowseBlocking(): Boolean {
        val fragment = findBrowseFragment()
        return fragment?.focusContent() ?: false
    }

    private fun isAjustesBlocking(): Boolean {
        val fragment = findCuentaFragment()
        return fragment?.hasFocusOnFirstProfile() ?: false
    }

    private fun isExplorarBlocking(): Boolean {
        val fragment = findExplorarFragment()
        return fragment?.isFocusOnFirstColumn() ?: false
    }

    /**
     * Each finder checks the current destination first, so a fragment of another screen left in
     * the child manager is never returned; lastOrNull picks the most recently added instance when
     * there are several.
     */
    private fun findCuentaFragment(): CuentaFragment? {
        if (navController.currentDestination?.id != R.id.ajustesFragment) return null
        return getNavHostFragments()?.filterIsInstance<CuentaFragment>()?.lastOrNull()
    }

    private fun findBrowseFragment(): TvBrowseFragment? {
        if (navController.currentDestination?.id != R.id.tvBrowseFragment) return null
        return getNavHostFragments()?.filterIsInstance<TvBrowseFragment>()?.lastOrNull()
    }

    private fun findExplorarFragment(): ExplorarFragment? {
        if (navController.currentDestination?.id != R.id.explorarFragment) return null
        return getNavHostFragments()?.filterIsInstance<ExplorarFragment>()?.lastOrNull()
    }

    private fun findListasFragmentTv(): ListasFragmentTv? {
        if (navController.currentDestination?.id != R.id.listasFragment) return null
        return getNavHostFragments()?.filterIsInstance<ListasFragmentTv>()?.lastOrNull()
    }

    /**
     * Returns null when the nav host fragment is absent; otherwise its child fragments, which hold
     * the destination fragments.
     */
    private fun getNavHostFragments(): List<Fragment>? {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        return navHost?.childFragmentManager?.fragments
    }

    /**
     * Walks up the parent chain comparing by identity. The loop stops when a parent is not a View,
     * as with the root view, whose parent is the window's view root. For example, a button in a
     * browse row reaches the host within a few steps, while a rail button walks to the root and
     * returns false.
     */
    private fun isInsideNavHost(view: View): Boolean {
        val navHost = findViewById<View?>(R.id.nav_host_fragment) ?: return false
        var current: View? = view
        while (current != null) {
            if (current === navHost) return true
            current = current.parent as? View
        }
        return false
    }

    private fun navigateIfNeeded(controller: NavController, destinationId: Int) {
        if (controller.currentDestination?.id == destinationId) return
        // launchSingleTop keeps a second copy of the same destination off the back stack.
        controller.navigate(destinationId, null, navOptions { launchSingleTop = true })
    }

    private fun setupTvSearch() {
        // Returns without wiring anything if either view is missing, which leaves
        // searchExpandAction null.
        val container = findViewById<LinearLayout?>(R.id.searchContainer) ?: return
        val input = findViewById<EditText?>(R.id.tvSearchInput) ?: return
        val collapsedWidth = resources.getDimensionPixelSize(R.dimen.tv_search_collapsed_width)
        val expandedWidth = resources.getDimensionPixelSize(R.dimen.tv_search_expanded_width)

        searchExpandAction = {
            expandSearchInput(input, container, expandedWidth)
        }

        // Click and DPAD_CENTER both toggle: an expanded field collapses and a collapsed one
        // expands.
        container.setOnClickListener {
            if (searchExpanded) {
                collapseSearch(input, container, collapsedWidth)
            } else {
                expandSearchInput(input, container, expandedWidth)
            }
        }

        // Only ACTION_DOWN of the centre key is consumed; other keys return false so normal focus
        // movement still works.
        container.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (searchExpanded) {
                    collapseSearch(input, container, collapsedWidth)
                } else {
                    expandSearchInput(input, container, expandedWidth)
                }
                true
            } else {
                false
            }
        }

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Sends every edit to the view model as it happens, so there is no separate submit
            // step; null text falls back to a decoded constant.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: StringDecoder.decode(-100883181528112L)
                viewModel.setQuery(query)
                // Bring the content card to the top while typing so results are visible
                if (s != null && s.isNotEmpty()) {
                    // Scrolls only for non-empty text, so clearing the field leaves the scroll
                    // position alone.
                    scrollContainer.scrollTo(0, contentCard.top)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        input.onFocusChangeListener = TvFocusChangeListener(this, input, container, collapsedWidth)

        // The IME search action only hides the keyboard, since the query has already been sent
        // while typing.
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                val imm = getSystemService(StringDecoder.decode(-107879683253296L)) as? InputMethodManager
                imm?.hideSoftInputFromWindow(input.windowToken, 0)
                true
            } else false
        }

        // Back inside the field collapses the search and is consumed, so it never reaches
        // onBackPressed.
        input.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                collapseSearch(input, container, collapsedWidth)
                true
            } else false
        }
    }

    /**
     * A second call while expanded only moves focus back. Visibility and focusability are set
     * before requestFocus because Android refuses focus to a view that is gone or not focusable.
     */
    private fun expandSearchInput(input: EditText, container: LinearLayout, expandedWidth: Int) {
        if (searchExpanded) {
            input.requestFocus()
            return
        }
        searchExpanded = true
        input.visibility = View.VISIBLE
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        container.layoutParams.width = expandedWidth
        container.requestLayout()
        input.requestFocus()
        val imm = getSystemService(StringDecoder.decode(-106939085415472L)) as? InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it; the system may still keep it
        // hidden.
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Does nothing when already collapsed. The view model query is reset before the field is
     * cleared; setText then fires the TextWatcher too, so setQuery runs a second time with the
     * field's new text.
     */
    private fun collapseSearch(input: EditText, container: LinearLayout, collapsedWidth: Int) {
        if (!searchExpanded) return
        val imm = getSystemService(StringDecoder.decode(-106526768555056L)) as? InputMethodManager
        imm?.hideSoftInputFromWindow(input.windowToken, 0)
        viewModel.setQuery(StringDecoder.decode(-106930495480880L))
        input.isFocusable = false
        input.isFocusableInTouchMode = false
        container.layoutParams.width = collapsedWidth
        container.requestLayout()
        input.visibility = View.GONE
        input.setText(StringDecoder.decode(-106934790448176L))
        // Reset last, so a re-entrant call made during the steps above still sees the expanded
        // state.
        searchExpanded = false
    }


    private fun setupDemoBanner() {
        val appName = getString(R.string.app_name)
        // One formatter serves every duration emission; its pattern and the default locale set the
        // date shown.
        val formatter = SimpleDateFormat(StringDecoder.decode(-102437959689264L), Locale.getDefault())
        val versionLabelTemplate = getString(R.string.tv_version_label)
        val demoTag = findViewById<TextView?>(R.id.tvDemoBadge)

        // When demo is true, the logo title gets a decoded suffix and the demo badge appears; when
        // false, the plain app name shows and the badge is removed from layout.
        viewModel.demo.observe(this) { isDemo ->
            logoTitle?.let { title ->
                title.text = if (isDemo) appName + StringDecoder.decode(-100092907545648L) else appName
            }
            demoTag?.visibility = if (isDemo) View.VISIBLE else View.GONE
        }

        // The expiry is read as epoch milliseconds: 0 or less shows only the version template, and
        // a positive value adds a decoded separator and the formatted date. Every emission,
        // including 0, is also passed to SubscriptionExpiryNotifier.
        viewModel.duration.observe(this) { expiry ->
            versionLabel?.let { label ->
                label.text = if (expiry > 0) {
                    val expiryLabel = formatter.format(Date(expiry))
                    versionLabelTemplate + StringDecoder.decode(-100161627022384L) + expiryLabel
                } else {
                    versionLabelTemplate
                }
            }
            SubscriptionExpiryNotifier.showExpiryToast(this@TvMainActivity, expiry)
        }
    }

    /**
     * Back is ignored while the account dialog shows; that dialog is also built non-cancelable.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (dialog?.isShowing == true) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Only ACTION_DOWN is handled, and with no focused view the default dispatch runs. Because
     * each finder returns null unless its destination is current, at most one fragment branch per
     * key can match. Key presses that no branch returns true for fall through to the default
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val focused = currentFocus ?: return super.dispatchKeyEvent(event)
            val insideNav = isInsideNavHost(focused)
            if (insideNav) {
                val browse = findBrowseFragment()
                val explorar = findExplorarFragment()
                when (event.keyCode) {
                    // UP at the top of browse, explorar or cuenta moves focus to the source tabs;
                    // on listas it keeps focus in the list's content.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (browse?.isOnFirstRow() == true) {
                            findViewById<View>(R.id.tabSources)?.requestFocus()
                            return true
                        }
                        if (explorar?.isFocusOnFirstRow() == true) {
                            findViewById<View>(R.id.tabSources)?.requestFocus()
                            return true
                        }
                        val listas = findListasFragmentTv()
                        if (listas?.isAtTop() == true) {
                            listas.focusContent()
                            return true
                        }
                        if (findCuentaFragment()?.isAtTop() == true) {
                            findViewById<View>(R.id.tabSources)?.requestFocus()
                            return true
                        }
                    }
                    // LEFT at a screen's left edge moves focus to that screen's rail button, and
                    // the global focus listener then expands the rail.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (browse?.isFocusAtRowStart() == true) {
                            findViewById<View>(R.id.btnInicio)?.requestFocus()
                            return true
                        }
                        if (explorar?.isFocusOnFirstColumn() == true) {
                            findViewById<View>(R.id.btnExplorar)?.requestFocus()
                            return true
                        }
                        if (findListasFragmentTv()?.isAtLeftEdge() == true) {
                            findViewById<View>(R.id.btnListas)?.requestFocus()
                            return true
                        }
                        if (findCuentaFragment()?.isAtLeftEdge() == true) {
                            findViewById<View>(R.id.btnAjustes)?.requestFocus()
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // On listas, RIGHT is offered to the fragment first; the default dispatch
                        // runs only if it declines.
                        if (findListasFragmentTv()?.consumeRightKey() == true) return true
                    }
                }
            } else {
                // Rail button ids and top-bar ids, rebuilt on each key press outside the nav host.
                val navIds = setOf(
                    R.id.btnInicio,
                    R.id.btnListas,
                    R.id.btnExplorar,
                    R.id.btnActualizarLista,
                    R.id.btnAjustes
                )
                val contentIds = setOf(
                    R.id.tabSources,
                    R.id.searchContainer,
                    R.id.btnTvSearch,
                    R.id.tvSearchInput
                )
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // RIGHT from a rail button is always consumed, even when no fragment takes
                        // focus, so the default focus search never picks a target.
                        if (focused.id in navIds) {
                            handleFragmentKeyBack()
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (focused.id in contentIds) {
                            // DOWN from the tabs or search is consumed only when the fragment
                            // reports it took focus; otherwise the default dispatch moves focus.
                            if (handleFragmentKeyBack()) return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Picks the fragment for the current destination and returns its answer. The TV lists fragment
     * always counts as handled after focusContent, while the phone lists fragment returns
     * isCurrentChecked. A missing host, fragment or known destination returns false.
     */
    private fun handleFragmentKeyBack(): Boolean {
        val fragments = getNavHostFragments() ?: return false
        val destinationId = navController.currentDestination?.id
        return when (destinationId) {
            R.id.tvBrowseFragment -> fragments.filterIsInstance<TvBrowseFragment>().lastOrNull()?.focusContent() ?: false
            R.id.explorarFragment -> fragments.filterIsInstance<ExplorarFragment>().lastOrNull()?.focusFirstItemOrPost() ?: false
            R.id.listasFragment -> {
                val listasTv = fragments.filterIsInstance<ListasFragmentTv>().lastOrNull()
                val listasMobile = fragments.filterIsInstance<ListasFragment>().lastOrNull()
                when {
                    listasTv != null -> {
                        listasTv.focusContent()
                        true
                    }
                    listasMobile != null -> listasMobile.isCurrentChecked()
                    else -> false
                }
            }
            R.id.ajustesFragment -> fragments.filterIsInstance<CuentaFragment>().lastOrNull()?.hasFocusOnFirstProfile() ?: false
            else -> false
        }
    }

    /**
     * Does nothing while sources are loading or when none are loaded. The rail selection changes
     * at once, and navigation is posted to contentCard so it runs after the current click or key
     * handling.
     */
    private fun openListasIfReady() {
        val sources = viewModel.sources.value
        if (sources.isNullOrEmpty() || viewModel.sourcesLoading.value == true) return
        updateNavSelection(R.id.listasFragment)
        contentCard.post { navigateIfNeeded(navController, R.id.listasFragment) }
    }

    /**
     * Same order as openListasIfReady, without the sources check; openAjustes and openBrowse
     * follow it too.
     */
    private fun openExplorar() {
        updateNavSelection(R.id.explorarFragment)
        contentCard.post { navigateIfNeeded(navController, R.id.explorarFragment) }
    }

    private fun openAjustes() {
        updateNavSelection(R.id.ajustesFragment)
        contentCard.post { navigateIfNeeded(navController, R.id.ajustesFragment) }
    }

    private fun openBrowse() {
        updateNavSelection(R.id.tvBrowseFragment)
        contentCard.post { navigateIfNeeded(navController, R.id.tvBrowseFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the sign-in check, so it applies to signed-out users as well.
        IntegrityGuard.checkIntegrity(this)
        // A signed-out user goes to LoginActivity and this activity finishes; since finish is
        // called inside onCreate, onStart and onResume do not run, so the unset lateinit fields
        // are never read.
        if (FirebaseAuth.getInstance().currentUser == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        // Loads keys in the lifecycle scope without blocking setup; any failure is caught and
        // dropped, so the screen still opens.
        lifecycleScope.launch {
            try {
                FirebaseApi.ensureKeysLoaded(this@TvMainActivity)
            } catch (ignored: Throwable) {
            }
        }
        preferences = Preferences(this)
        preferences.ensurePinInitialized()
        setContentView(R.layout.activity_tv_main)

        navRailExpandedWidth = resources.getDimensionPixelSize(R.dimen.tv_nav_rail_expanded_width)
        navRailCollapsedWidth = resources.getDimensionPixelSize(R.dimen.tv_nav_rail_collapsed_width)

        // Reuses an existing nav host, as after recreation, or creates one; commitNow attaches it
        // right away so navController can be read on the next line.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as? NavHostFragment ?: NavHostFragment.create(R.navigation.nav_graph).also {
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, it)
                .setPrimaryNavigationFragment(it)
                .commitNow()
        }
        navController = navHostFragment.navController

        run {
            // getNavigator throws when no navigator of that type is registered; runCatching turns
            // that into null, so the factory is added only once.
            if (runCatching { navController.navigatorProvider.getNavigator(
                    NavHostNavigatorFactory::class.java
                ) }.getOrNull() == null
            ) {
                navController.navigatorProvider.addNavigator(
                    NavHostNavigatorFactory(
                        this,
                        supportFragmentManager,
                        R.id.nav_host_fragment
                    )
                )
            }
            // The graph is inflated and edited before setGraph: browse becomes the start
            // destination and the lists destination's class becomes ListasFragmentTv.
            val g = navController.navInflater.inflate(R.navigation.nav_graph)
            g.setStartDestination(R.id.tvBrowseFragment)
            val listasDest = g.findNode(R.id.listasFragment) as? FragmentNavigator.Destination
            if (listasDest != null) {
                listasDest.setClassName(ListasFragmentTv::class.java.canonicalName!!)
            }
            // The graph's ajustes destination is the phone's AjustesFragment; TV shows CuentaFragment.
            (g.findNode(R.id.ajustesFragment) as? FragmentNavigator.Destination)
                ?.setClassName(CuentaFragment::class.java.canonicalName!!)
            navController.setGraph(g, null)
        }

        leftRail = findViewById(R.id.leftRail)
        logoTitle = findViewById(R.id.logoTitle)
        versionLabel = findViewById(R.id.tvVersion)
        // The double-bang asserts that the layout has these views; all scrolling and margin code
        // relies on them.
        scrollContainer = findViewById<NestedScrollView>(R.id.scrollContainer)!!
        contentCard = findViewById<View>(R.id.contentCard)!!
        val btnInicio = findViewById<MaterialButton?>(R.id.btnInicio)
        val btnListas = findViewById<MaterialButton?>(R.id.btnListas)
        val btnExplorar = findViewById<MaterialButton?>(R.id.btnExplorar)
        val btnActualizar = findViewById<MaterialButton?>(R.id.btnActualizarLista)
        val btnAjustes = findViewById<MaterialButton?>(R.id.btnAjustes)
        val profileAvatar = findViewById<ImageView?>(R.id.profileAvatar1)
        // Each button's original label is saved in a tag once, so it can be restored after the
        // collapsed rail blanks the text.
        navButtons = listOfNotNull(btnInicio, btnListas, btnExplorar, btnAjustes).onEach { button ->
            button.isCheckable = true
            if (button.getTag(R.id.tag_nav_text) == null) {
                button.setTag(R.id.tag_nav_text, button.text)
            }
        }

        btnInicio?.setOnClickListener(TvClickListener(this, 0))
        btnListas?.setOnClickListener(TvClickListener(this, 1))
        btnExplorar?.setOnClickListener(TvClickListener(this, 2))
        btnAjustes?.setOnClickListener(TvClickListener(this, 3))
        btnActualizar?.setOnClickListener {
            showRefreshDialog()
        }
        // Refresh is disabled while sources load; null counts as not loading.
        viewModel.sourcesLoading.observe(this) { loading ->
            btnActualizar?.isEnabled = loading != true
        }
        tintProfileAvatar(preferences.getSelectedIndex())
        profileAvatar?.setOnClickListener(TvClickListener(this, 5))
        // Keeps hero margin, rail selection and top bar in sync with every navigation.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            applyHeroState(destination.id == R.id.tvBrowseFragment)
            updateNavSelection(destination.id)
            updateTopBarVisibility()
        }
        // Syncs right away with the current destination, or assumes browse when there is none yet.
        navController.currentDestination?.let { dest ->
            applyHeroState(dest.id == R.id.tvBrowseFragment)
            updateNavSelection(dest.id)
        } ?: run {
            applyHeroState(true)
            updateNavSelection(R.id.tvBrowseFragment)
        }
        updateTopBarVisibility()
        val shimmerLayout = findViewById<ShimmerFrameLayout?>(R.id.shimmerTvContent)
        // Only true shows the shimmer; false and null both stop it.
        viewModel.loading.observe(this) { loading ->
            if (loading == true) {
                shimmerLayout?.showShimmer(true)
            } else {
                shimmerLayout?.stopShimmer()
            }
        }
        setupDemoBanner()
        setupSourceTabs()
        setupTvSearch()
        // With nothing stored in preferences, a first-time profile dialog opens.
        if (!preferences.hasStoredValue()) {
            showTvProfileDialog(isInitial = true)
        }
        // Posted so the collapse runs after the first layout, once navButtons and their tags
        // exist. The focus listener below toggles when "focus is inside the rail" equals
        // navRailCollapsed: collapsed (true) with focus entering (true) expands, and expanded
        // (false) with focus leaving (false) collapses.
        leftRail?.post { applyCollapsedRail() }
        // The rail expands when focus enters it and collapses when focus leaves it.
        leftRail?.viewTreeObserver?.addOnGlobalFocusChangeListener { _, focused ->
            if (generateSequence(focused) { it.parent as? View }.any { it === leftRail } == navRailCollapsed) updateNavRail()
        }
    }

    private fun setupSourceTabs() {
        // Without the tab layout this returns at once, so loadSources and the account,
        // dialog-button and update observers below are never registered.
        val tabLayout = findViewById<TabLayout?>(R.id.tabSources) ?: return
        // Rebuilds all tabs on each emission with the index as tab id; adding the first tab to an
        // empty TabLayout selects it, which calls selectSource(0).
        viewModel.sources.observe(this) { items ->
            tabLayout.removeAllTabs()
            items.forEachIndexed { index, source ->
                tabLayout.addTab(tabLayout.newTab().apply {
                    text = source.titulo
                    id = index
                })
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { viewModel.selectSource(it.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Reselecting a tab selects the source again and scrolls back to the top.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    viewModel.selectSource(it.position)
                    scrollContainer.scrollTo(0, 0)
                }
            }
        })
        // The empty observer keeps selectedSource active while the activity is started, even
        // though nothing here reads it.
        viewModel.selectedSource.observe(this) { }
        // Called after the tab observers are registered, so the first source list builds the tabs.
        viewModel.loadSources()
        // null closes any dialog. DEVICE_REMOVED closes it, frees the stored device slot and asks
        // for a profile, resetting the view model after the choice. Any other error opens the
        // account dialog.
        viewModel.accountError.observe(this) { error ->
            when (error) {
                null -> clearDialogState()
                AccountError.DEVICE_REMOVED -> {
                    clearDialogState()
                    preferences.removeDeviceSlot()
                    showTvProfileDialog(isInitial = false) { viewModel.reset() }
                }
                else -> showAccountError(error)
            }
        }
        // Drives the account dialog's positive button. While loading it is disabled, relabelled
        // and dimmed. After a load that followed a profile switch request it starts the countdown.
        // Otherwise it is restored, unless a countdown is running.
        viewModel.sourcesLoading.observe(this) { loading ->
            dialog?.let { currentDialog ->
                val actionButton = currentDialog.getButton(DialogInterface.BUTTON_POSITIVE) ?: return@observe
                if (loading) {
                    actionButton.isEnabled = false
                    actionButton.text = StringDecoder.decode(-100634073424944L)
                    actionButton.alpha = 0.6f
                } else if (profileSwitchRequested) {
                    profileSwitchRequested = false
                    buttonStateHelper.attach(actionButton)
                    buttonStateHelper.startCountdown()
                } else if (!buttonStateHelper.isActive()) {
                    actionButton.isEnabled = true
                    actionButton.text = StringDecoder.decode(-100698497934384L)
                    actionButton.alpha = 1f
                }
            }
        }
        // Opens UpdateCheckDialog with the latest version and URL only when the fragment manager
        // holds no fragment under the looked-up tag.
        viewModel.updateInfo.observe(this) { update ->
            if (update != null) {
                val (latest, url) = update
                if (supportFragmentManager.findFragmentByTag(StringDecoder.decode(-100771512378416L)) == null) {
                    UpdateCheckDialog.newInstance(latest, url)
                        .show(supportFragmentManager, StringDecoder.decode(-100827346953264L))
                }
            }
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated errors do not stack. The dialog is
     * non-cancelable, and its negative button signs out.
     */
    private fun showAccountError(error: AccountError) {
        val currentDialog = dialog
        if (currentDialog?.isShowing == true) {
            return
        }
        val view = layoutInflater.inflate(R.layout.dialog_account_blocked, null)
        val errorBadge = view.findViewById<TextView>(R.id.tvErrorBadge)!!
        val errorTitle = view.findViewById<TextView>(R.id.tvAccountTitle)!!
        val errorMessage = view.findViewById<TextView>(R.id.tvAccountMessage)!!
        error.describe(errorBadge, errorTitle, errorMessage)
        val finalizedDialog = MaterialAlertDialogBuilder(this, R.style.AppConfirmDialogTheme_Tv)
            .setView(view)
            .setPositiveButton(StringDecoder.decode(-104181716411440L), null)
            .setNegativeButton(StringDecoder.decode(-104254730855472L)) { _, _ ->
                signOut()
            }
            .setCancelable(false)
            .show()

        dialog = finalizedDialog
        // The positive button's click listener is replaced after show, so a tap does not dismiss
        // the dialog. It sets profileSwitchRequested and resets the view model, and the
        // sourcesLoading observer then updates this button.
        val positiveButton = finalizedDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.let {
            buttonStateHelper.attach(it)
            it.setOnClickListener {
                profileSwitchRequested = true
                viewModel.reset()
            }
        }
    }

    /**
     * Confirming selects browse in the rail, then a post to contentCard navigates there and runs
     * BrowseRequestAction; cancel only closes the dialog.
     */
    private fun showRefreshDialog() {
        val refreshDialog = MaterialAlertDialogBuilder(
            this,
            R.style.AppConfirmDialogTheme_Tv
        ).setTitle(StringDecoder.decode(-105642005292080L))
            .setMessage(StringDecoder.decode(-105715019736112L))
            .setPositiveButton(StringDecoder.decode(-105916883199024L)) { _, _ ->
                updateNavSelection(R.id.tvBrowseFragment)
                contentCard.post {
                    navigateIfNeeded(navController, R.id.tvBrowseFragment)
                    BrowseRequestAction(this).invoke()
                }
            }.setNegativeButton(StringDecoder.decode(-105964127839280L), null).show()
        refreshDialog.styleDialog()
    }

    /**
     * The flag is set before the dialog opens and cleared in the selection callback. The chosen
     * index is registered with !isInitial as the second argument, tints the avatar, and then runs
     * the optional callback.
     */
    private fun showTvProfileDialog(isInitial: Boolean, onSelected: (() -> Unit)? = null) {
        profileDialogShowing = true
        ProfileSelectDialog.showProfileDialog(
            this,
            preferences,
            true,
            !isInitial
        ) { selectedIndex ->
            profileDialogShowing = false
            viewModel.registerDeviceToken(selectedIndex, !isInitial)
            tintProfileAvatar(selectedIndex)
            onSelected?.invoke()
        }
    }

    private fun signOut() = LoginActivity.signOut(this)

    // Toggles the left rail between its collapsed and expanded layouts.
    private fun updateNavRail() {
        val rail = leftRail ?: return
        // Toggles from the current flag. Collapsing saves each label in the tag if missing, blanks
        // the text, centres the icon and moves the label into contentDescription. Expanding
        // restores the label from the tag, or from contentDescription if there is no tag, then
        // clears contentDescription.
        val collapse = !navRailCollapsed
        val targetWidth = if (collapse) navRailCollapsedWidth else navRailExpandedWidth
        val lp = rail.layoutParams
        lp.width = targetWidth
        rail.layoutParams = lp
        rail.requestLayout()

        val iconPadding = resources.getDimensionPixelSize(R.dimen.tv_nav_icon_padding)
        if (collapse) {
            logoTitle?.visibility = View.GONE
            versionLabel?.visibility = View.GONE
            navButtons.forEach { button ->
                val storedText = button.getTag(R.id.tag_nav_text) as? CharSequence
                val text = storedText ?: button.text
                if (button.getTag(R.id.tag_nav_text) == null) {
                    button.setTag(R.id.tag_nav_text, text)
                }
                button.text = StringDecoder.decode(-101918268646448L)
                button.iconGravity = MaterialButton.ICON_GRAVITY_START
                button.gravity = Gravity.CENTER
                button.iconPadding = 0
                button.contentDescription = text
            }
        } else {
            logoTitle?.visibility = View.VISIBLE
            logoTitle?.alpha = 1f
            versionLabel?.visibility = View.VISIBLE
            versionLabel?.alpha = 0.7f
            navButtons.forEach { button ->
                val storedText = button.getTag(R.id.tag_nav_text) as? CharSequence
                val text = storedText ?: button.contentDescription
                button.text = text
                button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                button.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                button.iconPadding = iconPadding
                button.contentDescription = null
            }
        }
        // Written last, so the focus listener compares against the new state on the next focus
        // change.
        navRailCollapsed = collapse
    }

    /**
     * Always collapses, unlike the toggle in updateNavRail, and leaves the flag true.
     */
    private fun applyCollapsedRail() {
        val rail = leftRail ?: return
        val lp = rail.layoutParams
        lp.width = navRailCollapsedWidth
        rail.layoutParams = lp
        rail.requestLayout()

        versionLabel?.visibility = View.GONE
        logoTitle?.visibility = View.GONE
        navButtons.forEach { button ->
            val storedText = button.getTag(R.id.tag_nav_text) as? CharSequence
            val text = storedText ?: button.text
            if (button.getTag(R.id.tag_nav_text) == null) {
                button.setTag(R.id.tag_nav_text, text)
            }
            button.text = StringDecoder.decode(-101913973679152L)
            button.iconGravity = MaterialButton.ICON_GRAVITY_START
            button.gravity = Gravity.CENTER
            button.iconPadding = 0
            button.contentDescription = text
        }
        navRailCollapsed = true
    }

    /**
     * Marks as checked the single button matching the destination, giving it white_70 text and
     * icon while the rest use white; a destination that matches no button leaves every button
     * unchecked.
     */
    private fun updateNavSelection(destinationId: Int) {
        navButtons.forEach { button ->
            val selected = when (button.id) {
                R.id.btnInicio -> destinationId == R.id.tvBrowseFragment
                R.id.btnListas -> destinationId == R.id.listasFragment
                R.id.btnExplorar -> destinationId == R.id.explorarFragment
                R.id.btnAjustes -> destinationId == R.id.ajustesFragment
                else -> false
            }
            button.isChecked = selected
            button.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (selected) R.color.white_70 else R.color.white
                )
            )
            button.iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    if (selected) R.color.white_70 else R.color.white
                )
            )
        }
    }

    private fun updateTopBarVisibility() {
        val topBar = findViewById<View?>(R.id.topBar) ?: return
        // The top bar is hidden on listas, explorar and ajustes, and shown on browse or any other
        // destination.
        val hideTopBar = when (navController.currentDestination?.id) {
            R.id.listasFragment,
            R.id.explorarFragment,
            R.id.ajustesFragment -> true
            else -> false
        }
        topBar.visibility = if (hideTopBar) View.GONE else View.VISIBLE
    }

    private fun tintProfileAvatar(index: Int) {
        val avatar = findViewById<ImageView?>(R.id.profileAvatar1) ?: return
        // Index 1 maps to profile_1 and 2 to profile_2; any other value, 0 included, maps to
        // profile_3.
        val colorRes = when (index) {
            1 -> R.color.profile_1
            2 -> R.color.profile_2
            else -> R.color.profile_3
        }
        avatar.setColorFilter(ContextCompat.getColor(this, colorRes))
    }

    internal fun viewModelOf(): MainViewModel = viewModel

    fun setNavRailVisible(visible: Boolean) {
        // Hides or shows the rail without changing navRailCollapsed or the button labels.
        leftRail?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns null when setupTvSearch found no search views and so never set the action.
     */
    fun expandSearch(): Unit? {
        return searchExpandAction?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending VPN check so the loop stops while the activity is not in the
        // foreground.
        handler.removeCallbacks(vpnCheckRunnable)
    }

    override fun onResume() {
        super.onResume()
        AuthSessionManager.ensureSignedIn(this)
        // post runs the first check on the next main-loop pass, after ensureSignedIn has been
        // called.
        handler.post(vpnCheckRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Uses 0 when duration has no value yet, so the notifier is always called.
        val expiresAt = viewModel.duration.value ?: 0L
        SubscriptionExpiryNotifier.forceExpiryToast(this, expiresAt)
        // The flag is cleared when read, so this check runs once per return from the player, and
        // the dialog opens only if no profile is stored and none is already showing.
        if (PlayerActivity.returnedFromPlayer) {
            PlayerActivity.returnedFromPlayer = false
            if (!preferences.hasStoredValue() && !profileDialogShowing) {
                showTvProfileDialog(isInitial = true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onBrowseSelected(activity: TvMainActivity, view: View) = activity.openBrowse()

        @JvmStatic
        fun onListasClicked(activity: TvMainActivity, view: View) = activity.openListasIfReady()

        @JvmStatic
        fun onExplorarClicked(activity: TvMainActivity, view: View) = activity.openExplorar()

        @JvmStatic
        fun onAjustesClicked(activity: TvMainActivity, view: View) = activity.openAjustes()

        @JvmStatic
        fun onSignOutClicked(activity: TvMainActivity, view: View) = activity.signOut()

        @JvmStatic
        fun onProfileAvatarClick(activity: TvMainActivity, view: View) = activity.showTvProfileDialog(isInitial = false)

        @JvmStatic
        fun onProfileSwitchClicked(activity: TvMainActivity, view: View) = activity.showTvProfileDialog(isInitial = false)

        @JvmStatic
        fun onInputFocusChange(input: EditText, activity: TvMainActivity, container: LinearLayout, collapsedWidth: Int, view: View, hasFocus: Boolean) {
            // Collapses only when focus leaves an empty field; a field that still holds text stays
            // expanded.
            if (!hasFocus && input.text.isNullOrEmpty()) {
                activity.collapseSearch(input, container, collapsedWidth)
            }
        }
    }
}
