// Stand-in for ConfigManager, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.settings;

public class ConfigManager {
    public static Object DEFAULT_PERCENTAGES;
    public ConfigManager() {}
    public static app.settings.ConfigManager getInstance() { return new app.settings.ConfigManager(); }
    public static app.settings.ConfigManager get() { return getInstance(); }
    public app.crypto.BitmapGradientDrawable getGradientConfig() { return null; }
    public boolean isEnabled() { return false; }
    public SettingsSnapshot getSettings() { return new SettingsSnapshot(); }
    public boolean isDeeplinkCheckEnabled() { return false; }
    public int getIntConfig(String a0) { return 0; }
    public String getCurrentUrl() { return null; }
    public int getCacheTtl() { return 0; }
    public int getPreloadLimit() { return 0; }
    public int getIdleLimit() { return 0; }
    public boolean isReportEnabled() { return false; }
    public int getTemplateCacheLimit() { return 0; }
    public void request(String a0) {}
    public boolean videoPercentEnabled;
    public boolean percentFilter;
}
