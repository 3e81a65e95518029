package unnamed;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Static helpers that create platform WindowInsets builders and set a display cutout or individual
 * inset types on them. One extra helper sets a view's transition visibility.
 */
public abstract class WindowInsetsBuilders {

  public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
    builder.setDisplayCutout(displayCutout);
  }

  /**
   * The new builder starts with all values copied from the source insets.
   */
  public static WindowInsets.Builder newBuilderFrom(WindowInsets source) {
    return new WindowInsets.Builder(source);
  }

  /**
   * Like the other setters, this changes only the builder; nothing is applied until the caller
   * builds the insets.
   */
  public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setMandatorySystemGestureInsets(insets);
  }

  public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setTappableElementInsets(insets);
  }

  public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }

  /**
   * Starts from empty insets, unlike newBuilderFrom.
   */
  public static WindowInsets.Builder newBuilder() {
    return new WindowInsets.Builder();
  }

  public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemGestureInsets(insets);
  }

  public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setStableInsets(insets);
  }

  /**
   * The arguments come in the order visibility, then view, which is the reverse of the call made
   * on the view.
   */
  public static void setTransitionVisibility(int visibility, View view) {
    view.setTransitionVisibility(visibility);
  }
}
