package aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Turns a bound widget service's binder into an IWidgetService: the local object when the service
 * runs in this process, else a proxy that asks the other process.
 */
public final class WidgetServiceStub {

    public static IWidgetService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(IWidgetService.DESCRIPTOR);
        if (local instanceof IWidgetService) {
            return (IWidgetService) local;
        }
        return new Proxy(binder);
    }

    static final class Proxy implements IWidgetService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean isConnected() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_isConnected, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
