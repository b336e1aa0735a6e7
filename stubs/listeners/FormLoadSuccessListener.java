// Stand-in for listeners.FormLoadSuccessListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package listeners;

public interface FormLoadSuccessListener {
    void onConsentFormLoadSuccess(com.google.android.ump.ConsentForm form);
}
