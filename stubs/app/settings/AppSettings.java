// Stand-in for app.settings.AppSettings, a Pangle (ByteDance) ad SDK internal (renamed): the SDK's stored settings; only the members the bundled code calls.
package app.settings;

public class AppSettings {
    public String channel;
}
