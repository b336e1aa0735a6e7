// Stand-in for AdScheduleState, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package adstate;

public class AdScheduleState implements com.google.android.exoplayer2.Bundleable {
    public static String KEY_GROUPS = "groups";
    public static String KEY_START = "start";
    public static String KEY_DURATION = "duration";
    public static String KEY_COUNT = "count";
    public AdScheduleState() {}
    public AdScheduleState(adstate.AdGroupState[] a0, long a1, long a2, int a3) {}
    public android.os.Bundle toBundle() { return new android.os.Bundle(); }
}
