/*
 * Joins a separate load-success listener and load-failure listener into one object, so a form can
 * keep a single pending listener in one reference; each callback is forwarded unchanged to the
 * matching delegate.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class CompositeFormListener
        implements listeners.FormLoadSuccessListener, listeners.FormLoadFailureListener {
    public final listeners.FormLoadSuccessListener successListener;
    public final listeners.FormLoadFailureListener failureListener;

    public CompositeFormListener(
            listeners.FormLoadSuccessListener successListener,
            listeners.FormLoadFailureListener failureListener) {
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    /**
     * Reached from ConsentWebViewClient.onReceivedError and LoadTimeoutTask after they take this
     * listener out of the form's pendingListener.
     */
    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        failureListener.onConsentFormLoadFailure(formError);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        successListener.onConsentFormLoadSuccess(form);
    }
}
