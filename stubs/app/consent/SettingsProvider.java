// Stand-in for app.consent.SettingsProvider, the UMP consent SDK's settings type (missing).
package app.consent;

public interface SettingsProvider {
}
