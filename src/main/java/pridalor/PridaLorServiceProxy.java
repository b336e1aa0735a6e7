/*
 * Client-side call that asks the remote service for a Bundle through transaction code 3; remote
 * must be set before it is used.
 */
package pridalor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PridaLorServiceProxy implements IPridaLorService {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Bundle getServiceBundle() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.applovin.array.pridalor.aidl.IPridaLorService");
            this.remote.transact(3, data, reply, 0);
            // Rethrows any exception the remote side wrote; after that, a leading int of 0 means a
            // null Bundle.
            reply.readException();
            return (Bundle) (reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
