/*
 * Delivers a load failure to the adapter listener by posting a dispatch runnable to the load
 * context's handler. The failure therefore runs on that handler's thread, not the caller's. The
 * listener field is assigned after construction.
 */
package app.mediation;

import ads.core.Logger2;
import ads.core.SdkCore;

import java.util.Objects;

public final class TimeoutCallbackHandler {
    public final AdapterWrapper2 loadContext;
    public AdapterListener listener;

    public TimeoutCallbackHandler(AdapterWrapper2 loadContext) {
        this.loadContext = loadContext;
    }

    public static void postFailure(TimeoutCallbackHandler handler, String tag, AdError error) {
        AdapterWrapper2 loadContext = handler.loadContext;

        if (loadContext.mediatedAd.L.get()) {
            if (Logger2.isLoggable(SdkCore.logConfig)) {
                Objects.toString(loadContext.mediatedAd);
                throw null;
            }
            throw null;
        }

        // The listener is read once here, so reassigning the field later does not change where
        // this posted failure goes.
        AdapterListener loadListener = handler.listener;
        FailureCallback failureCallback = new FailureCallback(handler, error);

        // Ошибка доставляется через обработчик загрузки
        loadContext.handler.post(new DispatchRunnable(handler, failureCallback, loadListener, tag));
    }
}
