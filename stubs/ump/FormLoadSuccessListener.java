// Stand-in for ump.FormLoadSuccessListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ump;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import consent.form.*;
import ump.FormLoadSuccessListener;

public interface FormLoadSuccessListener {
    void onConsentFormLoadFailure(FormError error);
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
