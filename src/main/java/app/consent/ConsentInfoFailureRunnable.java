/*
 * A Runnable that, when run, turns a ConsentRequestException into its FormError and reports it
 * through the callback's onConsentInfoUpdateFailure, so the failure can be delivered on whatever
 * thread executes it.
 */
package app.consent;

import com.google.android.ump.FormError;

import zb.ConsentInfoCallback;

public final class ConsentInfoFailureRunnable implements Runnable {
    public final ConsentInfoCallback callback;
    public final ConsentRequestException error;

    public ConsentInfoFailureRunnable(ConsentInfoCallback callback, ConsentRequestException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        FormError formError = this.error.getFormError();
        this.callback.onConsentInfoUpdateFailure(formError);
    }
}
