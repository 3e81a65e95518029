/*
 * Delivers media controller events, posted as Messages to a Handler on the given Looper, to a
 * MediaControllerCompat.Callback. Each message's what code selects the callback method, and obj
 * carries its argument, cast to the type that method takes. Nothing is delivered until started is
 * set to true.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

public final class MediaSessionCallbackHandler extends Handler {
   public final android.support.v4.media.session.MediaControllerCompat.Callback callback;
   /**
    * Public and initially false; while it is false, handleMessage drops every message rather than
    * keeping it.
    */
   public boolean started = false;

   public MediaSessionCallbackHandler(android.support.v4.media.session.MediaControllerCompat.Callback callback, Looper looper) {
      super(looper);
      this.callback = callback;
   }

   @Override
   public final void handleMessage(Message message) {
      if (this.started) {
         int what = message.what;
         android.support.v4.media.session.MediaControllerCompat.Callback callback = this.callback;
         switch (what) {
            case 1:
               // Code 1 carries the event name in obj and its extras in the message's data Bundle.
               // Both Bundles pass through BundleHelper.applyClassLoader before reaching the
               // callback.
               Bundle data = message.getData();
               BundleHelper.applyClassLoader(data);
               callback.onSessionEvent((String)message.obj, data);
               break;
            case 2:
               callback.onPlaybackStateChanged((PlaybackStateCompat)message.obj);
               break;
            case 3:
               callback.onMetadataChanged((MediaMetadataCompat)message.obj);
               break;
            case 4:
               callback.onAudioInfoChanged((android.support.v4.media.session.MediaControllerCompat.PlaybackInfo)message.obj);
               break;
            case 5:
               callback.onQueueChanged((List)message.obj);
               break;
            case 6:
               callback.onQueueTitleChanged((CharSequence)message.obj);
               break;
            case 7:
               Bundle extras = (Bundle)message.obj;
               BundleHelper.applyClassLoader(extras);
               callback.onExtrasChanged(extras);
               break;
            case 8:
               callback.onSessionDestroyed();
               break;
            case 9:
               // obj is unboxed here and for codes 11 and 12, so these messages need a non-null
               // value.
               callback.onRepeatModeChanged((Integer)message.obj);
               break;
            case 10:
            // Code 10 and any unknown code are ignored.
            default:
               break;
            case 11:
               callback.onCaptioningEnabledChanged((Boolean)message.obj);
               break;
            case 12:
               callback.onShuffleModeChanged((Integer)message.obj);
               break;
            case 13:
               callback.onSessionReady();
         }
      }
   }
}
