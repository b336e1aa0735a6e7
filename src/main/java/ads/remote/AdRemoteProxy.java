/*
 * Generic binder proxy whose interface token is chosen by the caller; it adds no methods.
 */
package ads.remote;

import android.os.IBinder;

import com.google.android.gms.internal.ads.f1_2;

public final class AdRemoteProxy extends f1_2 {

    public AdRemoteProxy(IBinder iBinder, String interfaceToken) {
        super(iBinder, interfaceToken);
    }
}
