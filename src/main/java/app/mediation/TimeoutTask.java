/*
 * Runs when a mediated ad load takes too long, and returns at once if the load context is already
 * finished. Otherwise it notifies registered listeners with the mediated ad. For ads not flagged
 * as JS tags, it also posts an adapter timed-out failure with code -5101 through the callback
 * handler. The handler is held weakly, so a pending timeout does not keep it reachable.
 */
package app.mediation;

import ads.core.Logger2;
import ads.core.SdkCore;

import com.applovin.impl.E1_2;
import com.applovin.impl.R3_2;
import com.applovin.impl.S3_2;
import com.applovin.impl.Y4_2;
import com.applovin.impl.t6_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TimeoutTask extends t6_2 {
    public final AdapterWrapper2 loadContext;
    public final WeakReference dispatcherRef;

    public TimeoutTask(AdapterWrapper2 adapter) {
        super(null, "TaskTimeoutMediatedAd");
        this.loadContext = adapter;
        dispatcherRef = new WeakReference(adapter.callbackHandler);
    }

    public final void notifyListeners(Y4_2 diffInstant) {
        if (diffInstant == null) {
            return;
        }

        S3_2 listeners = this.A.getListenerRegistry();

        // Копия списка
        ArrayList snapshot = new ArrayList(listeners.A);
        int count = snapshot.size();

        for (int i = 0; i < count; i++) {
            R3_2 listener = (R3_2) snapshot.get(i);
            listener.C(diffInstant);
        }
    }

    @Override
    public final void run() {
        AdapterWrapper2 adapter = this.loadContext;

        // A load that has already finished ends the task, so a late timeout reports nothing.
        if (adapter.finished.get()) {
            return;
        }

        E1_2 response = adapter.mediatedAd;
        boolean isJsTag = response.D("is_js_tag_ad", Boolean.FALSE);

        // JS tag ads count as loaded on timeout: listeners are notified, but no failure is sent.
        if (isJsTag) {
            if (Logger2.isLoggable(SdkCore.logConfig)) {
                String msg = "null is timing out, considering JS Tag ad loaded: " + adapter.mediatedAd;
                Logger2.logInfo(B, msg);
            }
            this.notifyListeners(adapter.mediatedAd);
            return;
        }

        if (Logger2.isLoggable(SdkCore.logConfig)) {
            String msg = "null is timing out " + adapter.mediatedAd + "...";
            Logger2.logError(B, msg, null);
        }

        this.notifyListeners(adapter.mediatedAd);

        AdError timeoutError = new AdError(-5101, "Adapter timed out");
        // If the handler has been garbage-collected, the failure is dropped without notice.
        TimeoutCallbackHandler dispatcher = (TimeoutCallbackHandler) this.dispatcherRef.get();
        if (dispatcher != null) {
            TimeoutCallbackHandler.postFailure(dispatcher, B, timeoutError);
        }
    }
}
