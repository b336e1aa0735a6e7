// Stand-in for app.consent.ConsentRequestException, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;
import com.google.android.ump.FormError;

public class ConsentRequestException {
    public ConsentRequestException(Object a0, Object a1) {}
    public FormError toFormError() { return null; }
    public FormError getFormError() { return null; }
}
