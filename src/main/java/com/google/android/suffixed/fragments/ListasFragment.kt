/*
 * Hosts a tabbed ViewPager2 and lets outside code query and steer focus inside whichever page is
 * showing. onViewCreated stores the pager, and every other method reads it, returning false when
 * it is null, that is before the view exists or after onDestroyView. Page lookups go through
 * getCurrentFragment and then branch on FavoritosFragment or HistorialFragment; any other page
 * type gives false.
 */
package com.google.android.suffixed.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.suffixed.R
import unnamed.MainPagerAdapter
import unnamed.StringTable

class ListasFragment : Fragment(R.layout.fragment_listas) {

    private var pager: ViewPager2? = null

    /**
     * Returns false when there is no pager or it already shows the first tab. The focus request is
     * posted so it runs after the page switch has been handled, not against the page being left.
     */
    fun goToPreviousTab(): Boolean {
        val p = pager ?: return false
        if (p.currentItem == 0) return false
        p.currentItem = p.currentItem - 1
        p.post { isCurrentChecked() }
        return true
    }

    fun isCurrentEditing(): Boolean {
        val current = getCurrentFragment() ?: return false
        return when (current) {
            is FavoritosFragment -> current.isFirstItemFocused()
            is HistorialFragment -> current.isFirstItemFocused()
            else -> false
        }
    }

    fun isCurrentSelecting(): Boolean {
        val current = getCurrentFragment() ?: return false
        return when (current) {
            is FavoritosFragment -> current.allowsFocusEscape()
            is HistorialFragment -> current.allowsFocusEscape()
            else -> false
        }
    }

    /**
     * A missing pager counts as position 0, so this is false before the view exists.
     */
    fun isOnSecondTab(): Boolean = (pager?.currentItem ?: 0) == 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)!!
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)!!

        viewPager.adapter = MainPagerAdapter(requireActivity())


        viewPager.isUserInputEnabled = true
        pager = viewPager


        val titles = listOf(StringTable.decode(-201591574684720L), StringTable.decode(-201634524357680L))

        // Positions past the two titles get a fallback prefix plus the 1-based index, e.g.
        // position 2 shows the prefix followed by 3.
        TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
            tab.text = titles.getOrNull(pos) ?: (StringTable.decode(-201729013638192L) + (pos + 1))

        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the pager is not held past the view's lifetime and the query methods fall
        // back to false.
        pager = null
    }

    // ViewPager2 tags its child fragments as "f" + position; MainPagerAdapter adds them to the activity's manager
    private fun getCurrentFragment(): Fragment? {
        val p = pager ?: return null
        val item = p.currentItem
        return activity?.supportFragmentManager?.findFragmentByTag("f$item")
    }

    fun isCurrentChecked(): Boolean {
        val current = getCurrentFragment() ?: return false
        return when (current) {
            is FavoritosFragment -> current.requestFocusFirstItem()
            is HistorialFragment -> current.requestFirstItemFocus()
            else -> false
        }
    }

}
