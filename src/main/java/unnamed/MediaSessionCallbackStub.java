/*
 * Binder stub that receives media-session callbacks from another process under the descriptor "zr"
 * and turns each transaction into a call. onTransact hands every incoming call to
 * dispatchTransaction. That method verifies the descriptor, unmarshals the arguments for the code,
 * and either posts them through the O0 callback or calls one of this object's own on* methods. The
 * callback is reachable only through a weak reference, so once it is collected the posting codes
 * are consumed without effect.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.O0;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public abstract class MediaSessionCallbackStub extends Binder implements zr {
   public final WeakReference callbackRef;

   public MediaSessionCallbackStub(O0 callback) {
      // Registering under "zr" lets queryLocalInterface return this object itself for callers in
      // the same process.
      this.attachInterface(this, "zr");
      // Holding the callback weakly stops this binder, which the remote side may retain, from
      // keeping the callback alive.
      this.callbackRef = new WeakReference(callback);
   }

   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // 1598968902 is the interface descriptor query.
      if (code == 1598968902) {
         reply.writeString("zr");
         return true;
      } else {
         WeakReference reference = this.callbackRef;
         // These start as null or false so that an absent optional argument reaches the handler as
         // null, or as false for code 11.
         CharSequence queueTitle = null;
         MediaMetadataCompat metadata = null;
         Bundle extras = null;
         ParcelableVolumeInfo volumeInfo = null;
         PlaybackStateCompat playbackState = null;
         boolean enabled = false;
         O0 callback;
         switch(code) {
         case 1:
            // enforceInterface throws SecurityException if the caller wrote a different
            // descriptor, before any argument is read; every code repeats this check.
            data.enforceInterface("zr");
            String event = data.readString();
            // A nullable parcelable is preceded by an int flag: nonzero means the object follows,
            // and zero means null, with nothing more read for it.
            if (data.readInt() != 0) {
               extras = (Bundle)Bundle.CREATOR.createFromParcel(data);
            }

            callback = (O0)reference.get();
            if (callback != null) {
               // The posted what value matches the transaction code, except for code 3, which
               // posts 2.
               callback.postToHandler(1, event, extras);
            }

            return true;
         case 2:
            data.enforceInterface("zr");
            // Code 2 has no arguments and goes to this object's own hook, not to the callback.
            this.onSessionDestroyed();
            return true;
         case 3:
            data.enforceInterface("zr");
            if (data.readInt() != 0) {
               playbackState = (PlaybackStateCompat)PlaybackStateCompat.CREATOR.createFromParcel(data);
            }

            O0 stateCallback = (O0)reference.get();
            if (stateCallback != null) {
               stateCallback.postToHandler(2, playbackState, null);
            }

            return true;
         case 4:
            data.enforceInterface("zr");
            if (data.readInt() != 0) {
               metadata = (MediaMetadataCompat)MediaMetadataCompat.CREATOR.createFromParcel(data);
            }

            this.onMetadataChanged(metadata);
            return true;
         case 5:
            data.enforceInterface("zr");
            // createTypedArrayList reads a length and then the items, and yields null for a
            // negative length.
            this.onQueueChanged(data.createTypedArrayList(MediaSessionCompat$QueueItem.CREATOR));
            return true;
         case 6:
            data.enforceInterface("zr");
            if (data.readInt() != 0) {
               queueTitle = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
            }

            this.onQueueTitleChanged(queueTitle);
            return true;
         case 7:
            data.enforceInterface("zr");
            if (data.readInt() != 0) {
               extras = (Bundle)Bundle.CREATOR.createFromParcel(data);
            }

            this.onExtrasChanged(extras);
            return true;
         case 8:
            data.enforceInterface("zr");
            if (data.readInt() != 0) {
               volumeInfo = (ParcelableVolumeInfo)ParcelableVolumeInfo.CREATOR.createFromParcel(data);
            }

            this.onVolumeInfoChanged(volumeInfo);
            return true;
         case 9:
            data.enforceInterface("zr");
            int repeatMode = data.readInt();
            O0 repeatModeCallback = (O0)reference.get();
            if (repeatModeCallback != null) {
               repeatModeCallback.postToHandler(9, repeatMode, null);
            }

            return true;
         case 10:
            data.enforceInterface("zr");
            data.readInt();
            return true;
         case 11:
            data.enforceInterface("zr");
            if (data.readInt() != 0) {
               // Any nonzero int means true, not just 1.
               enabled = true;
            }

            callback = (O0)reference.get();
            if (callback != null) {
               callback.postToHandler(11, enabled, null);
            }

            return true;
         case 12:
            data.enforceInterface("zr");
            int shuffleMode = data.readInt();
            O0 shuffleModeCallback = (O0)reference.get();
            if (shuffleModeCallback != null) {
               shuffleModeCallback.postToHandler(12, shuffleMode, null);
            }

            return true;
         case 13:
            data.enforceInterface("zr");
            O0 readyCallback = (O0)reference.get();
            if (readyCallback != null) {
               readyCallback.postToHandler(13, null, null);
            }

            return true;
         default:
            // Unrecognised codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
         }
      }
   }

   public final IBinder asBinder() {
      return this;
   }

   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Binder calls this for each incoming transaction; all decoding lives in
      // dispatchTransaction.
      return this.dispatchTransaction(code, data, reply, flags);
   }
}
