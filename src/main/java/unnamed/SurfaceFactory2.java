/*
 * Declares a static createSurface taking a width and a height; it returns null.
 */
package unnamed;

import android.view.SurfaceView;

public abstract class SurfaceFactory2 {
    public static SurfaceView createSurface(int width, int height) {
        return null;
    }
}
