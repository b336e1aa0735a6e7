// Stand-in for app.consent.ConsentConfig, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class ConsentConfig {
    public Object getExtras() { return null; }
    public ConsentConfig(Object a0) {}
}
