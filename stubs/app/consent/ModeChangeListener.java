// Stand-in for app.consent.ModeChangeListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class ModeChangeListener {
    public Object get() { return null; }
    public ModeChangeListener(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {}
}
