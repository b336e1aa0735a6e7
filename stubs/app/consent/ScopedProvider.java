// Stand-in for app.consent.ScopedProvider, the UMP consent SDK's shrunk Dagger single-check provider (missing): makes its value once.
package app.consent;

public class ScopedProvider implements Provider2 {
    private Provider2 delegate;
    private Object value;

    public ScopedProvider(Provider2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (delegate != null) {
            value = delegate.get();
            delegate = null;
        }
        return value;
    }
}
