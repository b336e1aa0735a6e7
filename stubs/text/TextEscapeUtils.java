// Stand-in for TextEscapeUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package text;

public class TextEscapeUtils {
    public TextEscapeUtils() {}
    public static Object trim(String a0) { return null; }
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String a0, String other, boolean ignoreCase) { return a0.regionMatches(ignoreCase, thisOffset, other, otherOffset, length); }
}
