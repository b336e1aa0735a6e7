// Stand-in for app.consent.SettingsProvider, the UMP consent SDK's component (shrunk); only the members the bundled code calls.
package app.consent;

public interface SettingsProvider {
}
