// Stand-in for SetUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.arrays;

public class SetUtils {
    public SetUtils() {}
    public static void addAllTo(java.util.Set a0, java.util.HashSet a1) {}
}
