// Stand-in for StringUtil, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package strings;

public class StringUtil {
    public StringUtil() {}
    public static String slice(String a0, int a1, int a2) { return null; }
}
