// Stand-in for listeners.FormLoadFailureListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package listeners;

public interface FormLoadFailureListener {
    void onConsentFormLoadFailure(com.google.android.ump.FormError error);
}
