// Stand-in for ump.FormLoadFailureListener, UMP's OnConsentFormLoadFailureListener (shrunk; no served package holds the bundled copy).
package ump;

import com.google.android.ump.FormError;

public interface FormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
}
