// Stand-in for app.consent.ConsentSettings, the UMP consent SDK's component (shrunk): the consent services module its forms are built with; only the members the bundled code calls.
package app.consent;

public class ConsentSettings implements SettingsProvider {
    public CancelClickListener formConfig;
}
