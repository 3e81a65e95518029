/*
 * Carries a decoder-initialized event as a Runnable so the report can be run later. The
 * constructor stores the decoder name and two timing values. run casts the untyped dispatcher
 * according to kind and passes those values to its decoderInitialized. One task type serves the
 * audio and video dispatchers of both the media3 and ExoPlayer2 libraries.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererEventTask implements Runnable {
    /**
     * Must match the dispatcher's actual type: 0 for media3 audio, 1 for media3 video, 2 for
     * ExoPlayer2 audio, and any other value for ExoPlayer2 video. A mismatch makes run throw
     * ClassCastException.
     */
    public final int kind;
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public RendererEventTask(Object dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs, int kind) {
        this.kind = kind;

        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object dispatcher = this.dispatcher;
        switch (kind) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher)dispatcher).decoderInitialized(this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                break;
            case 1:
                ((VideoRendererEventListener.EventDispatcher)dispatcher).decoderInitialized(this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                break;
            case 2:
                ((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)dispatcher).decoderInitialized(this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                break;
            default:
                ((com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher)dispatcher).decoderInitialized(this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
        }

    }
}
