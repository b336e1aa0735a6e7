/*
 * Receives the outcome of one adapter's signal collection and turns it into a T4_2 result for the
 * S4_2 listener. Latency is measured from startTimeMs on the SystemClock.elapsedRealtime clock. A
 * success may be cached in the mediation service's signal cache and is tracked as event b6_2.L. A
 * failure is reported as an serr postback and tracked as b6_2.M. In both cases the listener gets
 * the result first, and then the wrapper runs its destroy task.
 */
package app.mediation;

import ads.api.AdFormat;
import ads.api.SignalData;
import ads.core.Logger2;
import ads.core.SdkCore;
import ads.util.ErrorParams;

import android.os.SystemClock;

import app.quran.proto.ValueUtils;

import com.applovin.impl.C4_2;
import com.applovin.impl.D4_2;
import com.applovin.impl.S4_2;
import com.applovin.impl.T2_2;
import com.applovin.impl.T4_2;
import com.applovin.impl.V2_2;
import com.applovin.impl.Z4_2;
import com.applovin.impl.b6_2;
import com.applovin.impl.o2_2;

import java.util.HashMap;

public final class SignalCollectionCallback
        implements V2_2 {

    public final MediationService mediationService;
    public final long startTimeMs;
    public final AdapterWrapper2 adapterWrapper;
    public final String adUnitId;
    public final Z4_2 adapterSpec;
    public final AdFormat adFormat;
    public final S4_2 listener;

    public SignalCollectionCallback(MediationService mediationService,
                                    long startTimeMs,
                                    AdapterWrapper2 adapterWrapper,
                                    String adUnitId,
                                    Z4_2 adapterSpec,
                                    AdFormat adFormat,
                                    S4_2 listener) {

        this.mediationService = mediationService;
        this.startTimeMs = startTimeMs;
        this.adapterWrapper = adapterWrapper;
        this.adUnitId = adUnitId;
        this.adapterSpec = adapterSpec;
        this.adFormat = adFormat;
        this.listener = listener;
    }

    @Override
    public final void A(Object data, Object error, boolean success) {
        // The signal string arrives in the first argument and the error in the second; only the
        // one that matches success is used.
        String signal = (String) data;
        SignalData signalData = (SignalData) error;

        // startTimeMs must come from elapsedRealtime for this to be a duration. For example, start
        // 1000 and now 1350 give 350 ms, stored in the result and reported as duration_ms "350".
        long latency = SystemClock.elapsedRealtime() - startTimeMs;

        T4_2 result;

        if (success) {
            if (Logger2.isEnabled(SdkCore.VERBOSE_LOGGING)) {
                mediationService.logger.debug(
                        "MediationService",
                        "Signal collection successful from: null for Ad Unit ID: " + adUnitId
                                + " with signal: \"" + signal + "\"");
            }

            // A null spec or wrapper throws IllegalArgumentException before any result, cache
            // entry or event exists, so the listener is never called.
            if (adapterSpec == null) {
                throw new IllegalArgumentException("No spec specified");
            }
            if (adapterWrapper == null) {
                throw new IllegalArgumentException("No adapterWrapper specified");
            }

            result = new T4_2(adapterSpec, signal, null, startTimeMs, latency);

            // Cache the signal only when the spec gives it a positive expiration
            D4_2 signalCacheManager = mediationService.signalCacheManager;
            // adapterSpec.C receives a Long from adapterSpec.A.W(T2_2.B5) and the key
            // signal_expiration_ms. A result of zero or less leaves the signal uncached.
            long signalExpirationMs = adapterSpec.C((Long) adapterSpec.A.W(T2_2.B5), "signal_expiration_ms");
            if (signalExpirationMs > 0L) {
                if (Logger2.isEnabled(SdkCore.VERBOSE_LOGGING)) {
                    Logger2.debug("SignalCacheManager", "Caching signal for: " + adapterSpec);
                }
                String cacheKey = D4_2.A(adapterSpec, adUnitId, adFormat);
                C4_2 cachedSignal = new C4_2(result, signalExpirationMs);
                // The put runs while holding signalCacheManager.C, which serialises it with other
                // code that locks the same object.
                synchronized (signalCacheManager.C) {
                    signalCacheManager.B.put(cacheKey, cachedSignal);
                }
            }

            // The success event carries the network name, adapter class, latency, format label and
            // ad unit id.
            HashMap<String, Object> params = new HashMap<>();

            ValueUtils.putStringIfValid("network_name", adapterSpec.M(), params);
            ValueUtils.putStringIfValid("adapter_class", adapterSpec.J(), params);
            ValueUtils.putStringIfValid("adapter_version", null, params);
            ValueUtils.putStringIfValid("duration_ms", String.valueOf(latency), params);
            ValueUtils.putStringIfValid("ad_format", String.valueOf(adFormat.label), params);
            ValueUtils.putStringIfValid("ad_unit_id", adUnitId, params);

            mediationService.sdk.eventService.track(b6_2.L, params);
        } else {
            if (Logger2.isEnabled(SdkCore.VERBOSE_LOGGING)) {
                // The message is read by casting the error to AdError, so with verbose logging on,
                // the failure value must be an AdError.
                mediationService.logger.error(
                        "MediationService",
                        "Signal collection failed from: null for Ad Unit ID: " + adUnitId
                                + " with error message: \"" + ((AdError) signalData).errorMessage + "\"",
                        null);
            }

            if (adapterSpec == null) {
                throw new IllegalArgumentException("No spec specified");
            }

            result = new T4_2(adapterSpec, null, signalData, startTimeMs, latency);

            // The keys are brace-wrapped placeholders. reportEvent receives them with the serr
            // tag, the error, the spec and true.
            HashMap<String, Object> postbackParameters = new HashMap<>(3);
            postbackParameters.put("{LOAD_TIME_MS}", String.valueOf(latency));
            ValueUtils.putStringIfValid("{ADAPTER_VERSION}", null, postbackParameters);
            ValueUtils.putStringIfValid("{SDK_VERSION}", null, postbackParameters);
            mediationService.reportEvent(
                    "serr",
                    postbackParameters,
                    signalData,
                    adapterSpec,
                    true);

            // The failure event starts from the fields ErrorParams builds from the error, then
            // adds network, class and latency.
            HashMap<String, Object> errorInfo = ErrorParams.buildParams(signalData);
            ValueUtils.putStringIfValid("network_name", adapterSpec.M(), errorInfo);
            ValueUtils.putStringIfValid("adapter_class", adapterSpec.J(), errorInfo);
            ValueUtils.putStringIfValid("adapter_version", null, errorInfo);
            ValueUtils.putStringIfValid("duration_ms", String.valueOf(latency), errorInfo);

            mediationService.sdk.eventService.track(b6_2.M, errorInfo);
        }
        ((o2_2) listener).B(result);

        // Destroy is queued only after the listener has its result, so the result is handed over
        // before the wrapper runs its destroy task.
        adapterWrapper.runTask("destroy", new DestroyCallback(adapterWrapper));
    }

}
