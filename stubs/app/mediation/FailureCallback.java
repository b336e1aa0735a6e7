// Stand-in for app.mediation.FailureCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;

public class FailureCallback {
    public FailureCallback(Object a0, Object a1) {}
}
