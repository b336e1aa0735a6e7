/*
 * Binder proxy for the app event listener interface token; it declares IAdRequestListener but adds
 * no methods.
 */
package ads.remote;

import android.os.IBinder;

import com.google.android.gms.internal.ads.f1_2;

public final class AppEventListenerProxy extends f1_2 implements IAdRequestListener {

    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }
}
