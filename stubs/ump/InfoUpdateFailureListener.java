// Stand-in for ump.InfoUpdateFailureListener, UMP's OnConsentInfoUpdateFailureListener (shrunk; no served package holds the bundled copy).
package ump;

import com.google.android.ump.FormError;

public interface InfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}
