/*
 * Handler subclass that reports failures around message handling: A rethrows anything after
 * touching the runtime crash reporter, while handleMessage swallows exceptions and passes them to
 * v4_2.C.
 */
package ads.volley;

import android.os.Looper;
import android.os.Message;

import core.AdRuntime;

import com.google.android.gms.internal.ads.N6_2;
import com.google.android.gms.internal.ads.v4_2;

/* Minimal customizations of a Handler. */
public final class AdMobHandler extends N6_2 {
    public AdMobHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void A(Message message) {
        try {
            super.A(message);
            return;
        } catch (Throwable e) {
            AdUtils utils = AdRuntime.instance.utils;
            AdRuntime.instance.crashReporter.getClass();
            AdMobHandler sharedHandler = AdUtils.handler;
            throw e;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Exception exception) {
            AdRuntime runtime = AdRuntime.instance;
            runtime.crashReporter.getClass();
            v4_2.C("AdMobHandler.handleMessage", exception);
        }
    }
}
