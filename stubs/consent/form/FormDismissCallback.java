// Stand-in for consent.form.FormDismissCallback, the bundled AppLovin SDK's listener for the shown consent form's dismissal (missing).
package consent.form;

import com.google.android.ump.FormError;

import listeners.FormDismissListener;

public class FormDismissCallback implements FormDismissListener {
    public final ConsentManager manager;
    public final ConsentFlow flow;

    public FormDismissCallback(ConsentManager manager, ConsentFlow flow) {
        this.manager = manager;
        this.flow = flow;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        // A form is shown once.
        manager.consentForm = null;
        flow.finish(error == null ? null : ConsentManager.createError(manager, error, "Consent form show failed"));
    }
}
