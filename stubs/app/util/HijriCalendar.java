// Stand-in for HijriCalendar, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.util;

public class HijriCalendar {
    public int matchedCount;
    public android.content.ComponentName componentName;
    public HijriCalendar() {}
}
