// Stand-in for RangeUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package ranges;

public class RangeUtils {
    public RangeUtils() {}
    public static int coerceIn(int a0, int a1, int a2) { return Math.max(a1, Math.min(a2, a0)); }
}
