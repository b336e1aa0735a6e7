// Stand-in for AppContext, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package checks;

public class AppContext {
    public AppContext() {}
    public static void checkSize(int a0, int a1) {}
    public static void checkNotNull(Object a0) { if (a0 == null) throw new NullPointerException(); }
}
