// Stand-in for inject.InstanceProvider, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package inject;

public class InstanceProvider implements app.consent.Provider2 {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
