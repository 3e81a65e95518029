/*
 * Provides a two-page fragment pager whose two fragments are created once, when the adapter is
 * built, and returned by index. Only the current page is resumed. Titles come from decoded strings
 * for positions 0 and 1, and any other position gets null.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.suffixed.fragments.FavoritosFragment
import com.google.android.suffixed.fragments.HistorialFragment

class FavoritesHistoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = listOf(FavoritosFragment(), HistorialFragment())

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        0 -> StringDecoder.decode(-167541073962032L)
        1 -> StringDecoder.decode(-167584023634992L)
        else -> null
    }
}
