// Stand-in for settings.SettingsLevel, a Pangle (ByteDance) ad SDK internal (renamed): the settings holder kind a settings entry answers; only the members the bundled code calls.
package settings;

public class SettingsLevel extends app.settings.SettingsHolder {
    public static final SettingsLevel STANDARD = new SettingsLevel();
}
