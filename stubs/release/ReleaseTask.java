// Stand-in for ReleaseTask, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package release;

public class ReleaseTask {
    public release.ReleaseTask config;
    public float strokeWidth;
    public String strokeColor;
    public ReleaseTask() {}
    public int getFillColor() { return 0; }
    public static int colorOf(String a0) { try { return android.graphics.Color.parseColor(a0); } catch (RuntimeException e) { return 0; } }
}
