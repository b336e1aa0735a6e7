// Stand-in for app.consent.BroadcastRegistry, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class BroadcastRegistry implements Provider2 {
    @Override
    public Object get() {
        return null;
    }
}
