// Stand-in for tracker.TrackerConfig, a Pangle (ByteDance) ad SDK internal (renamed): the tracker's app id, mode and SDK version; only the members the bundled code calls.
package tracker;

public class TrackerConfig {
    public String appId;
    public int mode;
    public String version;
    public TrackerConfig() {}
    public TrackerConfig(String appId, int mode, String version) { this.appId = appId; this.mode = mode; this.version = version; }
}
