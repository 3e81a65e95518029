/*
 * Handler callback that routes each message to the static o method of ConcatenatingMediaSource
 * when kind is 0, or of ConcatenatingMediaSource2 otherwise, casting the stored source to match.
 * The returned flag follows Handler.Callback: true marks the message handled, so the Handler skips
 * its own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;

public final class MediaSourceMessageHandler implements Handler.Callback {
    public final CompositeMediaSource mediaSource;
    public final int kind;

    public MediaSourceMessageHandler(CompositeMediaSource compositeMediaSource, int value) {
        this.kind = value;
        this.mediaSource = compositeMediaSource;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                return ConcatenatingMediaSource.o((ConcatenatingMediaSource) this.mediaSource, message);
            default:
                return ConcatenatingMediaSource2.o((ConcatenatingMediaSource2) this.mediaSource, message);
        }
    }
}
