package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * Fragment navigator that TvMainActivity registers with its NavController under its own name, so
 * the graph's plain fragment destinations keep using the nav host's default navigator.
 */
@Navigator.Name("nav_host_fragment")
class NavHostNavigatorFactory(
    context: Context,
    fragmentManager: FragmentManager,
    containerId: Int
) : FragmentNavigator(context, fragmentManager, containerId)
