/*
 * Presents a remote IBinder as a SellaLinCallback, with asBinder returning the stored mRemote.
 */
package sellalin;

import android.os.IBinder;

public final class BinderCallbackProxy implements SellaLinCallback {
    public IBinder mRemote;
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
