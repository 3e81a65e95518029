package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder client that sends notification side-channel calls to a remote IBinder. Each method fills
 * a pooled Parcel with the interface token and its arguments in a fixed order, then calls transact
 * with a method code: 1 for notify, 2 for cancel, 3 for cancelAll. Every call passes flag 1
 * (one-way) and a null reply, so it does not wait for or read a result.
 */
public final class NotificationManagerProxy implements android.support.v4.app.INotificationSideChannel {
    public final IBinder remote;
    
    public NotificationManagerProxy(final IBinder remote) {
        this.remote = remote;
    }
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    
    @Override
    public final void cancel(final String s, final int i, final String s2) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            // The receiver reads the interface token and arguments in this order, so the write
            // order must match its read order exactly.
            obtain.writeInterfaceToken(android.support.v4.app.INotificationSideChannel.DESCRIPTOR);
            obtain.writeString(s);
            obtain.writeInt(i);
            obtain.writeString(s2);
            // RemoteException from the transact call still passes through the finally block, so
            // the Parcel is always recycled.
            this.remote.transact(2, obtain, null, 1);
        }
        finally {
            obtain.recycle();
        }
    }
    
    @Override
    public final void cancelAll(final String s) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(android.support.v4.app.INotificationSideChannel.DESCRIPTOR);
            obtain.writeString(s);
            this.remote.transact(3, obtain, null, 1);
        }
        finally {
            obtain.recycle();
        }
    }
    
    @Override
    public final void notify(final String s, final int i, final String s2, final Notification notification) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(android.support.v4.app.INotificationSideChannel.DESCRIPTOR);
            obtain.writeString(s);
            obtain.writeInt(i);
            obtain.writeString(s2);
            // The 1 or 0 marker tells the receiver whether a Notification follows, so a null
            // notification is still sent as a valid call.
            if (notification != null) {
                obtain.writeInt(1);
                notification.writeToParcel(obtain, 0);
            }
            else {
                obtain.writeInt(0);
            }
            this.remote.transact(1, obtain, null, 1);
        }
        finally {
            obtain.recycle();
        }
    }
}
