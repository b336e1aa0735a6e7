// Stand-in for app.settings.SettingsSnapshot, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.settings;

public class SettingsSnapshot {
    public boolean debug;
    public boolean enabled;
    public boolean sampled;
    public static CharSequence lastPath;
    public String url;
}
