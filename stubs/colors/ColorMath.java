// Stand-in for ColorMath, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package colors;

public class ColorMath {
    public static ThreadLocal xyzCache;
    public ColorMath() {}
    public static int withAlpha(int a0, int a1) { return 0; }
    public static int blend(int a0, int a1) { return 0; }
}
