/*
 * A Handler callback that routes each message to one of two static handlers on concatenating media
 * sources, chosen by an integer fixed at construction. It returns that handler's result as whether
 * the message was handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource2;

public final class MediaSourceMessageCallback implements Handler.Callback {

  public final int action;
  public final CompositeMediaSource source;
  
  public MediaSourceMessageCallback(CompositeMediaSource source, int action) {
    this.action = action;
    this.source = source;
  }
  
  @Override
  public boolean handleMessage(Message message) {
    int action = this.action;
    CompositeMediaSource source = this.source;
    // Action 0 casts the source to ConcatenatingMediaSource, and any other action casts it to
    // ConcatenatingMediaSource2. A mismatched source throws ClassCastException only when a message
    // arrives.
    switch (action) {
      case 0:
        return ConcatenatingMediaSource.o((ConcatenatingMediaSource)source, message);
      default:
        return ConcatenatingMediaSource2.o((ConcatenatingMediaSource2)source, message);
    }
  }
}
