/*
 * Static helpers for fragment back-stack callbacks. Both have empty bodies, so calling them has no
 * effect.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentBackStackHelper {
    /**
     * Ignores the listener, fragment and flag, and returns at once.
     */
    public static void onBackStackChangeStartedDefault(FragmentManager.OnBackStackChangedListener onBackStackChangedListener, Fragment fragment, boolean z) {
    }

    /**
     * Also empty, so a commit callback that is sent here does nothing.
     */
    public static void onBackStackChangeCommittedDefault(FragmentManager.OnBackStackChangedListener onBackStackChangedListener, Fragment fragment, boolean z) {
    }
}
