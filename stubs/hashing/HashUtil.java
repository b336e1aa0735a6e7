// Stand-in for HashUtil, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package hashing;

public class HashUtil {
    public HashUtil() {}
    public static int hashOf(Object a0) { return 0; }
}
