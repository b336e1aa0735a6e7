// Stand-in for privacy.ConsentErrorCode, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package privacy;

public class ConsentErrorCode {
    public static ConsentErrorCode FORM_UNAVAILABLE;
}
