// Stand-in for tracker.Tracker, a Pangle (ByteDance) ad SDK internal (renamed): the event tracker; it keeps its settings and sends nothing; only the members the bundled code calls.
package tracker;

public class Tracker {
    public static Tracker instance;
    public final TrackerConfig config;
    public final String deviceId;
    private Tracker(TrackerConfig config, String deviceId) { this.config = config; this.deviceId = deviceId; }
    public static void init(android.content.Context context, TrackerConfig config, String deviceId) { instance = new Tracker(config, deviceId); }
}
