/*
 * When run, collects a signal through the wrapper for one adapter unless that adapter's D flag is
 * set. The initializer, spec and activity arguments are not stored.
 */
package app.mediation;

import ads.core.Logger2;
import ads.core.SdkCore;

import android.app.Activity;

import app.ads3.AdsInitializer;

import com.applovin.impl.W2_2;
import com.applovin.impl.Z4_2;

public final class LateSignalCollector
        implements Runnable {

    public final MediationService mediationService;
    public final W2_2 adapter;
    public final AdapterWrapper2 adapterWrapper;

    public LateSignalCollector(MediationService mediationService, W2_2 adapter, AdapterWrapper2 adapterWrapper,
                               AdsInitializer sdk, Z4_2 adapterSpec, Activity activity) {
        this.mediationService = mediationService;
        this.adapter = adapter;
        this.adapterWrapper = adapterWrapper;
    }

    @Override
    public final void run() {
        // When D is true, run does nothing: it neither logs nor collects.
        if (!adapter.D) {
            // The verbose check skips the logging call when verbose logging is off.
            if (Logger2.isEnabled(SdkCore.VERBOSE_LOGGING)) {
                mediationService.logger.debug("MediationService", "Collecting signal for now-initialized adapter: null");
            }
            adapterWrapper.collectSignal(adapter);
        }
    }

}
