package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.suffixed.fragments.FavoritosFragment
import com.google.android.suffixed.fragments.HistorialFragment

class MainPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    /**
     * Page 0 is favorites and page 1 history; a new instance is built on every request.
     */
    private val fragments = listOf<() -> Fragment>({ FavoritosFragment() }, { HistorialFragment() })
    override fun createFragment(position: Int) = fragments[position]()
    override fun getItemCount() = fragments.size
}
