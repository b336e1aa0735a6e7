// Stand-in for CollectionUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.arrays;

public class CollectionUtils {
    public CollectionUtils() {}
    public static int collectionSizeOrDefault(java.util.ArrayList a0, int a1) { return a0 instanceof java.util.Collection ? ((java.util.Collection) a0).size() : a1; }
    public static int sizeOrDefault(Object a0, int a1) { return a0 instanceof java.util.Collection ? ((java.util.Collection) a0).size() : a1; }
}
