// Stand-in for TypeListUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.arrays;

public class TypeListUtils {
    public TypeListUtils() {}
    public static Object last(java.util.List a0) { return null; }
    public static Object joinToString(java.util.LinkedHashSet a0, Object a1, Object a2, Object a3, Object a4, int a5) { return null; }
    public static Object combine(Object a0, java.util.ArrayList a1) { return null; }
}
