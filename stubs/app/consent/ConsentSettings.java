// Stand-in for app.consent.ConsentSettings, the UMP consent SDK's settings holding the module the form is built from (missing).
package app.consent;

public class ConsentSettings implements SettingsProvider {
    public final CancelClickListener formConfig;

    public ConsentSettings(CancelClickListener formConfig) {
        this.formConfig = formConfig;
    }
}
