/*
 * Handles an adapter that failed to initialize for signal collection: instead of collecting a
 * signal, it passes that adapter an AdError.
 */
package app.mediation;

import ads.core.Logger2;
import ads.core.SdkCore;

import com.applovin.impl.U2_2;
import com.applovin.impl.W2_2;

public final class SignalInitFailureHandler
        implements U2_2 {

    public final MediationService mediationService;
    public final AdapterWrapper2 adapterWrapper;
    public final W2_2 adapter;

    public SignalInitFailureHandler(MediationService mediationService,
                                    AdapterWrapper2 adapterWrapper,
                                    W2_2 adapter) {
        this.mediationService = mediationService;
        this.adapterWrapper = adapterWrapper;
        this.adapter = adapter;
    }

    @Override
    public final void a(Object error) {
        // The failure value is cast to String, so it must be a String or null.
        String errorMessage = (String) error;
        if (Logger2.isEnabled(SdkCore.VERBOSE_LOGGING)) {
            mediationService.logger.error("MediationService", "Skip collecting signal for failed-initialized adapter: null", null);
        }
        // The code is fixed at -5204 and the message gets a prefix. For example, an error of
        // "timeout" becomes "Could not initialize adapter: timeout".
        AdError signalCollectionInitError = new AdError(-5204, "Could not initialize adapter: " + errorMessage);
        adapter.C(signalCollectionInitError);
    }

}
