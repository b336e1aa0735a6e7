// Stand-in for zb.ConsentInfoCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package zb;

public class ConsentInfoCallback {
    public Object onConsentInfoUpdateFailure(Object a0) { return null; }
}
