// Stand-in for AdSettings, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads;

public class AdSettings {
    public static ads.AdSettings current = new ads.AdSettings();
    public AdSettings() {}
    public String getAppId() { return ""; }
}
