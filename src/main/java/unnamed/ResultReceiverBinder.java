/*
 * A Binder stub that receives IResultReceiver calls and forwards them to a wrapped ResultReceiver.
 * The constructor attaches the stub under the interface descriptor. onTransact delegates to
 * handleTransaction, which unpacks transaction 1 into a result code and an optional Bundle for
 * send. Codes it does not handle go to Binder.onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverBinder extends Binder implements android.support.v4.os.IResultReceiver {

  public static final int DEFAULT_FLAGS = 0;
  public final ResultReceiver receiver;
  
  public ResultReceiverBinder(ResultReceiver receiver) {
    super();
    this.receiver = receiver;
    attachInterface(this, android.support.v4.os.IResultReceiver.DESCRIPTOR);
  }

  public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // For codes 1 through 16777215, the caller's interface token is checked before any data is
    // read.
    if (code >= 1 && code <= 16777215){
      data.enforceInterface(android.support.v4.os.IResultReceiver.DESCRIPTOR);
    }
    if (code == 1598968902) {
      reply.writeString(android.support.v4.os.IResultReceiver.DESCRIPTOR);
      return true;
    } else {
      switch(code) {
        case 1:
          int resultCode = data.readInt();
          Parcelable.Creator creator = Bundle.CREATOR;
          Bundle resultData;
          // A nonzero int means a Bundle follows in the parcel; zero means resultData is null.
          if (data.readInt() != 0) {
            resultData = (Bundle) creator.createFromParcel(data);
          } else {
            resultData = null;
          }
          this.send(resultCode, resultData);
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    return this.handleTransaction(code, data, reply, flags);
  }

  @Override
  public void send(int resultCode, Bundle resultData){
    this.receiver.send(resultCode, resultData);
  }
}
