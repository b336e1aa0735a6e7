// Stand-in for listeners.FormDismissListener, UMP's ConsentForm.OnConsentFormDismissedListener (shrunk, missing).
package listeners;

public interface FormDismissListener {
    void onConsentFormDismissed(com.google.android.ump.FormError error);
}
