// Stand-in for app.consent.ValueProvider, the UMP consent SDK's shrunk javax.inject.Provider (missing).
package app.consent;

public interface ValueProvider {
    Object get();
}
