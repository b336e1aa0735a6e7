// Stand-in for ads.util.ConfigHolder, Pangle's (ByteDance) init settings (renamed): the app id the host app gave; this app gives none; only the members the bundled code calls.
package ads.util;

public class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();
    public String appId;
    public String getAppId() { return appId; }
}
