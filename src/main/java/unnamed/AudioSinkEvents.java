/*
 * Static hooks named after ExoPlayer AudioSink listener events; every method body is empty, so
 * calling any of them, with any listener or argument, has no effect.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioSink;

public abstract class AudioSinkEvents {
    public static void onSinkReady(AudioSink.Listener listener) {
    }

    public static void onSinkFlushed(AudioSink.Listener listener) {
    }

    public static void onSinkPositionChanged(AudioSink.Listener listener, long position) {
    }

    public static void onSinkError(AudioSink.Listener listener, Exception exception) {
    }

    public static void onSinkUnderrun(AudioSink.Listener listener) {
    }
}
