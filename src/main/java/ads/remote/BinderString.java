/*
 * Fetches one string from a remote listener at construction by sending transaction code 1 and
 * reading the reply, then keeps it in value for toString. A RemoteException is logged and leaves
 * value null.
 */
package ads.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.f1_2;

import logging.Logger2;

public final class BinderString {
    public final String value;

    public BinderString(IOnPaidEventListener listener) {
        super();

        String result;
        try {
            f1_2 proxy = (AdManagerProxy) listener;
            // Transaction code 1 answers with a single string
            Parcel reply = proxy.h(1, proxy.g());
            result = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            Logger2.log("", e);
            result = null;
        }

        // The single assignment after the try lets value stay final whether the call succeeded or
        // failed.
        this.value = result;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
