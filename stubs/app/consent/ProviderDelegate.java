// Stand-in for app.consent.ProviderDelegate, the UMP consent SDK's provider of the application's storage holder (missing): the activity holder of the application.
package app.consent;

public final class ProviderDelegate implements Provider2 {
    public final Provider2 applicationProvider;

    public ProviderDelegate(Provider2 applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return new ActivityHolder();
    }
}
