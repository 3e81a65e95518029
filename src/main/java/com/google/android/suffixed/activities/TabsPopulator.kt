package com.google.android.suffixed.activities

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.suffixed.models.SourceItem

/**
 * Fills the tab layout with one tab per source and selects the first one if none is selected.
 */
internal class TabsPopulator(
    private val tabs: TabLayout,
) : (List<SourceItem>?) -> Unit {
    private fun populateTabs(sources: List<SourceItem>?) {
        // Old tabs are cleared first, so a null or empty list leaves the layout with no tabs.
        tabs.removeAllTabs()
        if (sources.isNullOrEmpty()) return
        sources.forEach { source ->
            val tab = tabs.newTab()
            tab.text = source.titulo
            tabs.addTab(tab)
        }
        // Selects the first tab only when no tab is selected after adding.
        if (tabs.tabCount > 0 && tabs.selectedTabPosition < 0) {
            tabs.selectTab(tabs.getTabAt(0))
        }
        // Posted to run after the current UI pass rather than inline.
        tabs.post { makeTabsFocusable(tabs) }
    }

    override fun invoke(sources: List<SourceItem>?) {
        populateTabs(sources)
    }

    companion object {
        /**
         * Sets focus properties for each tab in the TabLayout to ensure they can receive focus.
         * @param tabsLayout The TabLayout to be made focusable.
         */
        @JvmStatic
        fun makeTabsFocusable(tabsLayout: TabLayout) {
            for (i in 0 until tabsLayout.tabCount) {
                // The first child holds the tab views, one per index i.
                val tabViewGroup = tabsLayout.getChildAt(0) as? ViewGroup
                val tabView = tabViewGroup?.getChildAt(i)
                tabView?.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
            }
        }
    }
}
