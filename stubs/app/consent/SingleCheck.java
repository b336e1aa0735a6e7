// Stand-in for app.consent.SingleCheck, the UMP consent SDK's shrunk Dagger SingleCheck.provider (missing).
package app.consent;

public final class SingleCheck {
    public static ScopedProvider singleCheck(Provider2 provider) {
        return provider instanceof ScopedProvider ? (ScopedProvider) provider : new ScopedProvider(provider);
    }
}
