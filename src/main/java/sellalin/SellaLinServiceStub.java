/*
 * Decodes incoming binder transactions for SellaLinService and turns code 1 into a
 * registerCallback call, leaving subclasses to implement that method.
 */
package sellalin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SellaLinServiceStub extends Binder implements SellaLinService {
    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = SellaLinService.DESCRIPTOR;
        // Codes 1 to 16777215 are the user call range and must carry the service descriptor, or
        // enforceInterface throws.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered by writing the descriptor into the
        // reply.
        if (i == 1598968902) {
            parcel2.writeString(str);
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            IBinder readStrongBinder = parcel.readStrongBinder();
            SellaLinCallback sellaLinCallback = null;
            if (readStrongBinder != null) {
                // A binder from this process yields the callback object itself, while a remote one
                // is wrapped in a BinderCallbackProxy; a null binder registers null.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(SellaLinCallback.DESCRIPTOR);
                if (queryLocalInterface == null || !(queryLocalInterface instanceof SellaLinCallback)) {
                    BinderCallbackProxy sellaLinCallback2 = new BinderCallbackProxy();
                    sellaLinCallback2.mRemote = readStrongBinder;
                    sellaLinCallback = sellaLinCallback2;
                } else {
                    sellaLinCallback = (SellaLinCallback) queryLocalInterface;
                }
            }
            registerCallback(sellaLinCallback);
            return true;
        }
    }
}
