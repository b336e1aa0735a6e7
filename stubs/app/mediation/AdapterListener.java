// Stand-in for app.mediation.AdapterListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;

public class AdapterListener {
    public AdapterListener(Object a0, Object a1, Object a2) {}
}
