// Stand-in for ListUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.arrays;

public class ListUtils {
    public ListUtils() {}
    public static Object single(java.util.List a0) { if (a0.size() != 1) throw new IllegalArgumentException("List has " + a0.size() + " elements."); return a0.get(0); }
    public static java.util.List listOf(Object[] a0) { return java.util.Arrays.asList(a0); }
    public static String joinToString(String[] a0, Object a1, Object a2, Object a3, Object a4, int a5) { return null; }
}
