/*
 * Caches adapter wrappers keyed by class name and ad unit, and starts mediated ad loads. To start
 * a load, it wraps the caller's arguments in a listener and a request object, then hands the
 * request to the SDK task manager under the mediation category. Each map has its own lock object,
 * but only the instance map is guarded in this code.
 */
package app.mediation;

import ads.core.SdkCore;
import ads.format.AdFormat;
import app.ads.nativeview.ImpressionListener;

import android.content.Context;
import android.os.SystemClock;

import com.applovin.impl.b5_2;
import com.applovin.impl.q2;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdLoader {
    public final HashMap instanceMap; // Хранение экземпляров адаптеров
    public final Object instanceLock = new Object(); // Потокобезопасность
    public final HashMap loaderMap;
    public final Object loaderLock = new Object(); // Потокобезопасность
    public final HashMap pendingMap;
    public final Object pendingLock = new Object();
    public final SdkCore sdk; // Экземпляр SdkCore

    public MediationAdLoader(SdkCore sdkCore) {
        this.instanceMap = new HashMap(4);
        this.loaderMap = new HashMap(4);
        this.pendingMap = new HashMap();
        this.sdk = sdkCore;
    }

    public final AdapterWrapper getInstance(String className, String adUnitId) {
        synchronized (this.instanceLock) {
            // The key joins the class name and the ad unit with a dash, so "X" and "42" give
            // "X-42". A null ad unit leaves just "X", so every null-unit lookup for that class
            // shares one wrapper.
            String key = className + (adUnitId != null ? "-" + adUnitId : "");
            AdapterWrapper existing = (AdapterWrapper) instanceMap.get(key);
            // A wrapper is created only on the first request for a key, and later calls return the
            // same one. The lock keeps two threads from each inserting their own.
            if (existing == null) {
                existing = new AdapterWrapper(adUnitId);
                instanceMap.put(key, existing);
            }
            return existing;
        }
    }

    public final void loadAd(String adapterClass, AdFormat adFormat, Map parameters, Map extra, Map keys, Context context, ImpressionListener listener) {
        // The start time comes from the monotonic clock, which does not jump with wall-clock
        // changes, and is passed to the listener with every load argument.
        long startTime = SystemClock.elapsedRealtime();
        MediationListener mediationListener = new MediationListener(this, startTime, keys, adapterClass, adFormat, parameters, extra, context, listener);
        q2 request =
                new q2(adapterClass, adFormat, parameters, context, this.sdk, mediationListener);
        this.sdk.getTaskManager().C(request, b5_2.MEDIATION);
    }
}
