// Stand-in for app.mediation.AdapterWrapper, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;

public class AdapterWrapper {
    public AdapterWrapper(Object a0) {}
}
