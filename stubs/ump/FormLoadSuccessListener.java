// Stand-in for ump.FormLoadSuccessListener, UMP's OnConsentFormLoadSuccessListener (shrunk; no served package holds the bundled copy).
package ump;

import com.google.android.ump.ConsentForm;

public interface FormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
