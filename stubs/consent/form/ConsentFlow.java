// Stand-in for consent.form.ConsentFlow, the bundled AppLovin SDK's consent flow (missing): its manager and settings, the load state and the
// callback waiting for the result. Nothing in the app starts it; no consent request reaches a network.
package consent.form;

import com.applovin.impl.v2_2;

import privacy.ConsentError;

public class ConsentFlow implements ConsentFlowRef {
    public final ConsentManager manager;
    public final v2_2 config;
    public final Object lock = new Object();
    public ConsentResultCallback pendingCallback;
    public Object pendingRequest;
    public LoadState loadState = LoadState.NONE;

    public ConsentFlow(ConsentManager manager, v2_2 config) {
        this.manager = manager;
        this.config = config;
    }

    public void onLoadError(CmpError error) {
        finish(error);
    }

    public void onShowError(CmpError error) {
        finish(error);
    }

    /** Hands the result (null when the flow succeeded) to the waiting callback, if one waits. */
    public void finish(ConsentError error) {
        ConsentResultCallback callback;
        synchronized (lock) {
            callback = pendingCallback;
            pendingCallback = null;
            pendingRequest = null;
            loadState = LoadState.NONE;
        }
        if (callback != null) {
            callback.onResult(error);
        }
    }
}
