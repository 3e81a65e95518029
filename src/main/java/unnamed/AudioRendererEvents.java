/*
 * Static notification entry points for audio renderer events, each taking an
 * AudioRendererEventListener plus that event's data. Every body is empty, so each call returns at
 * once without touching the listener or any argument, and no call depends on another having been
 * made first.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public abstract class AudioRendererEvents {

    /**
     * Enable and disable calls keep no state, so calling them in any order or any number of times
     * has no effect.
     */
    public static void notifyEnabled(AudioRendererEventListener listener, DecoderCounters counterData) {}

    public static void notifyDisabled(AudioRendererEventListener listener, DecoderCounters counterData) {}

    public static void notifySkipSilenceChanged(AudioRendererEventListener listener, boolean skipSilenceEnabled) {}

    public static void notifyInputFormatChanged(AudioRendererEventListener listener, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}

    public static void notifyFormatChanged(AudioRendererEventListener listener, Format format) {}

    public static void notifyDecoderInitialized(AudioRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {}

    public static void notifyDecoderReleased(AudioRendererEventListener listener, String decoderName) {}

    /**
     * The exception is neither rethrown nor recorded, so this call never fails.
     */
    public static void notifyCodecError(AudioRendererEventListener listener, Exception e) {}

    public static void notifyPositionAdvancing(AudioRendererEventListener listener, long playoutStartSystemTimeMs) {}

    /**
     * All three underrun values are accepted and dropped, so any value, negative or zero included,
     * is allowed.
     */
    public static void notifyUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}

    public static void notifySinkError(AudioRendererEventListener listener, Exception audioSinkError) {}
}
