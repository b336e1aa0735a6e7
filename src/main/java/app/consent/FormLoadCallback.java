/*
 * Load-success listener that stores the loaded form in an AtomicReference. The no-argument
 * constructor starts the reference at a NoopConsentForm, so readers see a form object before any
 * load succeeds.
 */
package app.consent;

import com.google.android.ump.ConsentForm;

import java.util.concurrent.atomic.AtomicReference;

public final class FormLoadCallback implements listeners.FormLoadSuccessListener {
    public final AtomicReference formRef;

    public FormLoadCallback() {
        this.formRef = new AtomicReference<>(new forms.NoopConsentForm());
    }

    public FormLoadCallback(AtomicReference formRef) {
        this.formRef = formRef;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        formRef.set(form);
    }
}
