package com.google.android.suffixed.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.suffixed.R
import unnamed.MainPagerAdapter
import unnamed.StringTable
import unnamed.TabKeyListener

/**
 * Favourites and history on TV: a tab strip over a pager, driven by the D-pad. TvMainActivity
 * routes keys at the edges through focusContent, isAtTop, isAtLeftEdge and consumeRightKey.
 */
class ListasFragmentTv : Fragment(R.layout.fragment_listas_tv) {

    private var pager: ViewPager2? = null
    private var tabs: TabLayout? = null

    companion object {
        /** Keys on the first tab: right moves to the second tab, down enters the list. */
        @JvmStatic
        fun onTabKeyPrimary(layout: TabLayout, fragment: ListasFragmentTv, view: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action != KeyEvent.ACTION_DOWN) return false
            return when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> fragment.selectTab(layout, 1)
                KeyEvent.KEYCODE_DPAD_DOWN -> fragment.focusCurrentPage()
                else -> false
            }
        }

        /** Keys on the second tab: left moves back to the first tab, down enters the list. */
        @JvmStatic
        fun onTabKeySecondary(layout: TabLayout, fragment: ListasFragmentTv, view: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action != KeyEvent.ACTION_DOWN) return false
            return when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> fragment.selectTab(layout, 0)
                KeyEvent.KEYCODE_DPAD_DOWN -> fragment.focusCurrentPage()
                else -> false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)!!
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)!!
        viewPager.adapter = MainPagerAdapter(requireActivity())
        // Pages change from the tab strip only; the D-pad must not swipe the pager.
        viewPager.isUserInputEnabled = false
        pager = viewPager
        tabs = tabLayout

        val titles = listOf(StringTable.decode(-201591574684720L), StringTable.decode(-201634524357680L))
        TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
            tab.text = titles.getOrNull(pos) ?: (StringTable.decode(-201729013638192L) + (pos + 1))
        }.attach()

        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.view?.apply {
                isFocusable = true
                setOnKeyListener(TabKeyListener(tabLayout, this@ListasFragmentTv, i))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pager = null
        tabs = null
    }

    /** Moves focus to the selected tab, the top of this screen. */
    fun focusContent(): Boolean {
        val tabLayout = tabs ?: return false
        val index = tabLayout.selectedTabPosition.coerceAtLeast(0)
        return tabLayout.getTabAt(index)?.view?.requestFocus() ?: false
    }

    /** True on the tab strip or on the first item of the current list. */
    fun isAtTop(): Boolean {
        if (isFocusOnTabs()) return true
        return isFirstItemFocused()
    }

    /** True on the first tab or on the first item of the current list. */
    fun isAtLeftEdge(): Boolean {
        val tabLayout = tabs ?: return false
        if (tabLayout.getTabAt(0)?.view?.hasFocus() == true) return true
        return isFirstItemFocused()
    }

    /** Right is swallowed on the last tab, where nothing lies beyond it. */
    fun consumeRightKey(): Boolean {
        val tabLayout = tabs ?: return false
        return tabLayout.getTabAt(tabLayout.tabCount - 1)?.view?.hasFocus() == true
    }

    private fun isFocusOnTabs(): Boolean = tabs?.hasFocus() == true

    private fun selectTab(layout: TabLayout, index: Int): Boolean {
        val tab = layout.getTabAt(index) ?: return false
        tab.select()
        return tab.view.requestFocus()
    }

    // FragmentStateAdapter tags each page "f" + position in the activity's fragment manager.
    private fun currentPage(): Fragment? {
        val p = pager ?: return null
        return activity?.supportFragmentManager?.findFragmentByTag("f${p.currentItem}")
    }

    private fun isFirstItemFocused(): Boolean = when (val page = currentPage()) {
        is FavoritosFragment -> page.isFirstItemFocused()
        is HistorialFragment -> page.isFirstItemFocused()
        else -> false
    }

    private fun focusCurrentPage(): Boolean = when (val page = currentPage()) {
        is FavoritosFragment -> page.requestFocusFirstItem()
        is HistorialFragment -> page.requestFirstItemFocus()
        else -> false
    }
}
