/*
 * Runs a deferred audio underrun report, passing the stored index, timestampMs and durationMs to
 * one of two listener dispatcher types picked by kind.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class EventDispatchRunnable implements Runnable {
   public final int kind;
   public final long durationMs;
   public final Object dispatcher;
   public final int index;
   public final long timestampMs;

   public EventDispatchRunnable(Object dispatcher, int index, long timestampMs, long durationMs, int kind) {
      this.kind = kind;
      this.dispatcher = dispatcher;
      this.index = index;
      this.timestampMs = timestampMs;
      this.durationMs = durationMs;
   }

   @Override
   public final void run() {
      // Kind 0 treats dispatcher as the media3 EventDispatcher and any other kind as the
      // exoplayer2 one. A dispatcher of the wrong type fails the cast.
      switch (kind) {
         case 0:
            ((AudioRendererEventListener.EventDispatcher)dispatcher).underrun(index, timestampMs, durationMs);
            break;

         default:
            ((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)dispatcher).underrun(index, timestampMs, durationMs);
      }
   }
}
