// Stand-in for app.consent.Factory, the UMP consent SDK's shrunk Dagger Factory (missing).
package app.consent;

public interface Factory<T0> extends ValueProvider {
}
