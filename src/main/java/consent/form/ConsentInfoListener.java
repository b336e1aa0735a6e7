/*
 * Handles a failed consent-info update by logging it, wrapping it with ConsentManager.createError
 * and reporting it to the flow's onLoadError. A failed form load takes the same path.
 */
package consent.form;

import com.google.android.ump.FormError;

import ump.InfoUpdateFailureListener;

/**
 * Consent 信息监听器。
 *
 */
public final class ConsentInfoListener implements InfoUpdateFailureListener {

    public final ConsentManager manager;
    public final ConsentFlowRef flow;

    public ConsentInfoListener(ConsentManager manager, ConsentFlow flow) {
        this.manager = manager;
        this.flow = flow;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        this.manager.logError("Failed to request consent info with error: " + error.B);
        CmpError e = ConsentManager.createError(this.manager, error, "Consent info update failed");
        ((ConsentFlow) this.flow).onLoadError(e);
    }

}
