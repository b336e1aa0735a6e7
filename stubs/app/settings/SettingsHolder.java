// Stand-in for SettingsHolder, the settings holder of the Pangle (ByteDance) ad SDK (renamed); the bundled code only names it.
package app.settings;

public class SettingsHolder {
    private static final SettingsHolder INSTANCE = new SettingsHolder();
    public final AppSettings settings = new AppSettings();
    public static SettingsHolder getInstance() { return INSTANCE; }
}
