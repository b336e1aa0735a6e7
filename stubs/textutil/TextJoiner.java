// Stand-in for TextJoiner, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package textutil;

public class TextJoiner {
    public TextJoiner() {}
    public static String join(String a0, String a1, String a2) { return null; }
    public static String withIndex(String a0, int a1) { return null; }
}
