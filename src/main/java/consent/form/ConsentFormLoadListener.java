/*
 * Receives the outcome of loading a consent form and routes it into the shared ConsentFlow. A
 * failure is converted to a CmpError and passed to the flow's onLoadError. A success stores the
 * form on the manager. It then either marks loading COMPLETED or, if a show request is already
 * waiting, resolves that waiting callback with null.
 */
package consent.form;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import ump.FormLoadFailureListener;
import ump.FormLoadSuccessListener;

/**
 * Consent 表单加载监听器。
 *
 */
public final class ConsentFormLoadListener implements FormLoadSuccessListener, FormLoadFailureListener {

    public final LoadContext state;

    public ConsentFormLoadListener(LoadContext state) {
        this.state = state;
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        LoadContext ctx = this.state;
        ctx.manager.logError("Failed to load with error: " + error.B);
        CmpError e = ConsentManager.createError(ctx.manager, error, "Consent form load failed");
        ConsentFlowRef ctrl = ctx.flow;
        ((ConsentFlow) ctrl).onLoadError(e);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        state.manager.log("Successfully loaded consent form");
        LoadContext ctx = this.state;
        ctx.manager.consentForm = consentForm;
        ConsentFlow controller = ((ConsentFlow) ctx.flow);
        
        // 检查是否有等待的展示回调
        ConsentResultCallback callback = null;
        // The flow's lock guards the hand-off. With no waiting callback, the form stays cached and
        // the state becomes COMPLETED. Otherwise the state resets to NONE, and the waiting
        // callback is invoked outside the lock.
        synchronized (controller.lock) {
            callback = controller.pendingCallback;
            if (callback == null) {
                controller.loadState = LoadState.COMPLETED;
                return;
            }
            controller.loadState = LoadState.NONE;
        }
        
        // 有等待的回调，通知成功
        callback.onResult(null);
        controller.pendingCallback = null;
        controller.pendingRequest = null;
    }

}
