/*
 * Client-side binder proxy for the ad manager creator interface, identified by the token passed to
 * the superclass. createAdManager writes its arguments into a request parcel in a fixed order and
 * returns the binder read from the reply.
 */
package ads.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.f1_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.q3_2;

public final class AdManagerCreatorProxy extends f1_2 {

    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    // Transaction 2: returns the binder of a newly created ad manager
    public final IBinder createAdManager(IObjectWrapper iObjectWrapper, zzs zzs, String string, q3_2 aSubIBinder, int i) throws RemoteException {
        Parcel parcel= g();
        // The write order is wrapper, size, string, second binder, fixed integer, then i. The
        // remote side reads fields in sequence, so reordering or dropping one shifts every later
        // field.
        h1_2.E(parcel, iObjectWrapper);
        h1_2.C(parcel, zzs);
        parcel.writeString(string);
        h1_2.E(parcel, aSubIBinder);
        parcel.writeInt(244410000);
        parcel.writeInt(i);

        Parcel parcel2= h(2,parcel);
        IBinder iBinder= parcel2.readStrongBinder();
        // The reply is recycled only after the binder has been read from it; the returned IBinder
        // stays valid.
        parcel2.recycle();
        return iBinder;
    }
}
