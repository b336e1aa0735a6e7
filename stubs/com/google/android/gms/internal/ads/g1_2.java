// Stand-in for com.google.android.gms.internal.ads.g1_2, the Mobile Ads SDK's base binder stub (no served package holds it):
// checks the interface token and hands the call to g(code, data, reply).
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class g1_2 extends Binder implements IInterface {
    public g1_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one transaction; false when the code is not handled. */
    public boolean g(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return g(code, data, reply);
    }
}
