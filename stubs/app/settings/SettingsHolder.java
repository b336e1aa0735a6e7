// Stand-in for SettingsHolder, the settings holder of the Pangle (ByteDance) ad SDK (renamed); the bundled code only names it.
package app.settings;

public class SettingsHolder {
}
