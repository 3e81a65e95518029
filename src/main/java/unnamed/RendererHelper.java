/*
 * Static no-op helpers that take a renderer. They ignore all their arguments.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;

public abstract class RendererHelper {
    public static void doNothing(Renderer renderer) {
    }

    /**
     * The two floats are ignored as well, so this overload has no effect.
     */
    public static void doNothing(Renderer renderer, float f, float f2) {
    }
}
