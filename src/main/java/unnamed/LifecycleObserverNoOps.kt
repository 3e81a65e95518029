/*
 * Supplies static no-op bodies for the six DefaultLifecycleObserver callbacks, each taking a
 * possibly null observer and an owner and returning Unit without touching either.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Empty bodies of the [DefaultLifecycleObserver] callbacks. */
object LifecycleObserverNoOps {
  @JvmStatic
  fun onCreate(
    observer: DefaultLifecycleObserver?,
    owner: LifecycleOwner,
  ) = Unit
  @JvmStatic
  fun onStart(
    observer: DefaultLifecycleObserver?,
    owner: LifecycleOwner,
  ) = Unit
  @JvmStatic
  fun onResume(
    observer: DefaultLifecycleObserver?,
    owner: LifecycleOwner,
  ) = Unit
  @JvmStatic
  fun onPause(
    observer: DefaultLifecycleObserver?,
    owner: LifecycleOwner,
  ) = Unit
  @JvmStatic
  fun onStop(
    observer: DefaultLifecycleObserver?,
    owner: LifecycleOwner,
  ) = Unit
  @JvmStatic
  fun onDestroy(
    observer: DefaultLifecycleObserver?,
    owner: LifecycleOwner,
  ) = Unit
}
