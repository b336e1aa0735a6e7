// Stand-in for TextBuilder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package text;

public class TextBuilder {
    public TextBuilder() {}
    public static StringBuilder start(String a0, long a1, String a2) { return new StringBuilder(a0).append(a1).append(a2); }
}
