// Stand-in for app.omid.VerificationScript, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.omid;

public class VerificationScript {
    public VerificationScript(Object a0, Object a1, Object a2) {}
}
