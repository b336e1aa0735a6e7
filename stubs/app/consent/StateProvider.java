// Stand-in for app.consent.StateProvider, the UMP consent SDK's provider of its consent state (missing).
package app.consent;

public interface StateProvider extends ValueProvider {
    ConsentState get();
}
