/*
 * Animation update listener that sends each frame of a ValueAnimator to one of two static helpers,
 * chosen by kind. It casts the container to the view type that helper expects.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class ContainerAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public ContainerAnimationListener(ViewGroup obj, int i) {
    this.kind = i;
    this.container = obj;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Kind 0 requires a ClippableRoundedCornerLayout container, and any other kind requires a
    // DrawerLayout; a container of the wrong type throws ClassCastException on the first frame.
    switch (this.kind) {
      case 0:
        MaterialMainContainerBackHelper.O(
            (ClippableRoundedCornerLayout) this.container, animation);
        return;
      default:
        DrawerLayoutUtils.O((DrawerLayout) this.container, animation);
        return;
    }
  }

  public final int kind;

  /**
   * Held as a plain ViewGroup and only cast when a frame arrives.
   */
  public final ViewGroup container;
}
