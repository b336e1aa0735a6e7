/*
 * Delivers a successful consent info update. It first posts the listener's success callback
 * through the state's handler. When the form status is anything but NOT_REQUIRED and pending form
 * content exists, it then builds a WebConsentForm from the current settings. It marks that form as
 * showing and posts a FormLoadTask on the main handler to load it.
 */
package app.consent;

import zb.ConsentSuccessListener;
import zb.FormStatus;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentState state;
    public final ConsentSuccessListener listener;
    public final ConsentStatus status;

    public ConsentUpdateTask(ConsentState state, ConsentSuccessListener listener, ConsentStatus status) {
        this.state = state;
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final void run() {
        ConsentState consentState = this.state;
        // The method reference binds the listener now, so a null listener throws
        // NullPointerException before anything is posted.
        Runnable runnable = this.listener::onConsentInfoUpdateSuccess;
        consentState.mainHandler.post(runnable);
        // A form may be needed: mark the pending form as showing and load it on the main thread
        if (this.status.formStatus != FormStatus.NOT_REQUIRED) {
            FormLoaderState loaderState = consentState.loaderState;
            FormContent content = (FormContent) loaderState.pendingForm.get();
            // Without pending content, no form is built, and only the success callback runs.
            if (content != null) {
                ConsentSettings settings = (ConsentSettings) (SettingsProvider) loaderState.contextProvider.get();
                WebConsentForm form = (WebConsentForm) new ConsentFormComponent(settings.formConfig, content).formHolder.get();
                // The form is marked as showing before the load task is posted, so the flag is
                // already set when FormLoadTask runs.
                form.isShowing = true;
                Runnable webTask = new FormLoadTask(loaderState, form);
                ConsentThreads.mainHandler.post(webTask);
            }
        }
    }
}
