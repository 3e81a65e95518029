/*
 * Static hooks named after media3 Renderer events; all three bodies are empty, so calls do
 * nothing.
 */
package unnamed;

import androidx.media3.exoplayer.Renderer;

public abstract class RendererEvents {
    public static void onRendererStarted(Renderer renderer) {
    }

    public static void onRendererVolumeChanged(Renderer renderer, float leftVolume, float rightVolume) {
    }

    public static void onRendererStopped(Renderer renderer) {
    }
}
