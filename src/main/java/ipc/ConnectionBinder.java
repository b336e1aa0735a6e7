package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.IWidgetService;

/**
 * Server side of IWidgetService: the binder a widget service returns from onBind. Subclasses
 * attach it under the descriptor and answer isConnected().
 */
public abstract class ConnectionBinder extends Binder implements IWidgetService {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_isConnected) {
            data.enforceInterface(DESCRIPTOR);
            boolean connected = isConnected();
            reply.writeNoException();
            reply.writeInt(connected ? 1 : 0);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
