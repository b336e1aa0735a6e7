// Stand-in for ListUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package collections;

public class ListUtils {
    public ListUtils() {}
    public static Object first(java.util.List a0) { if (a0.isEmpty()) throw new java.util.NoSuchElementException("List is empty."); return a0.get(0); }
}
