package com.google.android.suffixed.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.suffixed.R
import com.google.android.suffixed.databinding.ActivityMainBinding
import com.google.android.suffixed.databinding.DialogAccountBlockedBinding
import com.google.android.suffixed.dialogs.UpdateCheckDialog
import com.google.android.suffixed.utils.Preferences
import com.google.android.suffixed.viewmodel.AccountError
import com.google.android.suffixed.viewmodel.MainViewModel
import com.google.android.suffixed.viewmodel.describe
import com.google.firebase.auth.FirebaseAuth
import unnamed.ActivityActionRunnable
import unnamed.ClickDispatcher
import unnamed.ProfileSelectDialog
import unnamed.StringDecoder
import unnamed.SubscriptionExpiryNotifier
import unnamed.isTvDevice

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FirebaseAuth.getInstance().currentUser == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        if (isTvDevice()) {
            startActivity(Intent(this, TvMainActivity::class.java))
            finish()
            return
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnSearch.setOnClickListener(ClickDispatcher(binding.searchView, 2))
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.setQuery(newText ?: "")
                return true
            }
        })
        binding.btnRefreshMain.setOnClickListener { showConfirmDialogFor(this, binding.btnRefreshMain, it) }

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            ?: NavHostFragment.create(R.navigation.nav_graph).also {
                supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        navController = navHost.navController
        setupMenu()

        // One tab per source; picking a tab selects that source.
        val populateTabs = TabsPopulator(binding.tabSources)
        viewModel.sources.observe(this) { populateTabs(it) }
        binding.tabSources.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position != viewModel.getSelectedIndex()) viewModel.selectSource(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewModel.sourcesLoading.observe(this) { loading ->
            if (!loading && viewModel.sources.value != null) binding.splashScreen.root.visibility = View.GONE
        }
        viewModel.accountError.observe(this) { error -> if (error != null) showAccountError(error) }
        viewModel.duration.observe(this) { SubscriptionExpiryNotifier.forceExpiryToast(this, it) }
        viewModel.updateInfo.observe(this) { (version, urlApk) ->
            UpdateCheckDialog.newInstance(version, urlApk).show(supportFragmentManager, UpdateCheckDialog::class.java.simpleName)
        }

        // The profile (the content version) is picked from the splash avatar or the logo; picking
        // one registers this device for it and reloads the sources.
        val prefs = Preferences(this)
        binding.splashScreen.profileSplashCurrentContainer.setOnClickListener { showProfileSelector(prefs) }
        binding.appLogo.setOnClickListener { showProfileSelector(prefs) }
        viewModel.loadSources()
    }

    private fun showProfileSelector(prefs: Preferences) {
        ProfileSelectDialog.showProfileDialog(this, prefs, false) { index ->
            binding.splashScreen.root.visibility = View.VISIBLE
            viewModel.registerDeviceToken(index)
        }
    }

    private fun showAccountError(error: AccountError) {
        binding.splashScreen.root.visibility = View.GONE
        val dialogBinding = DialogAccountBlockedBinding.inflate(LayoutInflater.from(this))
        error.describe(dialogBinding.tvErrorBadge, dialogBinding.tvAccountTitle, dialogBinding.tvAccountMessage)
        AlertDialog.Builder(this).setView(dialogBinding.root)
            .setPositiveButton(StringDecoder.decode(-104181716411440L)) { _, _ -> viewModel.reset() }
            .setNegativeButton(StringDecoder.decode(-104254730855472L)) { _, _ -> LoginActivity.signOut(this) }
            .setCancelable(false)
            .show()
    }

    private fun setupMenu() {
        val menu = binding.menu
        val items = listOf(menu.itemInicio, menu.itemListas, menu.itemExplorar, menu.itemCuenta)
        menu.itemInicio.setOnClickListener { openPage(binding.tabHost, navController, items, it, R.id.inicioFragment) }
        menu.itemListas.setOnClickListener { onListasClick(this, binding.tabHost, navController, items, it) }
        menu.itemExplorar.setOnClickListener { openPage(binding.tabHost, navController, items, it, R.id.explorarFragment) }
        menu.itemCuenta.setOnClickListener { openPage(binding.tabHost, navController, items, it, R.id.cuentaFragment) }
        menu.itemInicio.isSelected = true
    }

    fun moveContentTo(container: ViewGroup) {
        (binding.tabSources.parent as? ViewGroup)?.removeView(binding.tabSources)
        container.addView(binding.tabSources, 0)
    }

    fun revertContentView() {
        (binding.tabSources.parent as? ViewGroup)?.removeView(binding.tabSources)
        binding.tabHost.addView(binding.tabSources)
    }

    // As on the TV: a VPN (checks 0 and 2) or a system proxy (check 1) locks the screen behind VpnLockedDialog.
    override fun onResume() {
        super.onResume()
        val handler = Handler(mainLooper)
        for (kind in 0..2) handler.post(ActivityActionRunnable(this, kind))
    }

    companion object {
        @JvmStatic
        fun toggleViewVisibility(target: View, view: View) {
            target.visibility = if (target.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (target is SearchView && target.visibility == View.VISIBLE) target.post(ViewActionRunnable(view, target))
        }

        @JvmStatic
        fun revealSearch(view: View, searchView: SearchView) {
            searchView.visibility = View.VISIBLE
            openSearch(view, searchView)
        }

        @JvmStatic
        fun openSearch(view: View, searchView: SearchView) {
            searchView.isIconified = false
            searchView.requestFocus()
        }

        @JvmStatic
        fun showConfirmDialogFor(activity: MainActivity, button: ImageView, view: View) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.title_actualizar_lista)
                .setPositiveButton(android.R.string.ok) { dialog, which -> onRefreshConfirmed(button, activity, dialog, which) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        @JvmStatic
        fun onRefreshConfirmed(button: ImageView, activity: MainActivity, dialog: DialogInterface, which: Int) {
            button.animate().rotationBy(360f).setDuration(500).start()
            activity.viewModel.reset()
        }

        @JvmStatic
        fun onListasClick(activity: MainActivity, tabHost: View, navController: NavController, items: List<View>, view: View) {
            openPage(tabHost, navController, items, view, R.id.listasFragment)
        }

        // Marks the pressed menu item and shows its page; the source tabs belong to Inicio only.
        private fun openPage(tabHost: View, navController: NavController, items: List<View>, view: View, destination: Int) {
            items.forEach { it.isSelected = it == view }
            tabHost.visibility = if (destination == R.id.inicioFragment) View.VISIBLE else View.GONE
            if (navController.currentDestination?.id != destination) {
                navController.navigate(destination, null, navOptions(NavSingleTopOptions))
            }
        }
    }
}
