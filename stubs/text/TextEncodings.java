// Stand-in for TextEncodings, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package text;

public class TextEncodings {
    public static java.nio.charset.Charset UTF8 = java.nio.charset.StandardCharsets.UTF_8;
    public TextEncodings() {}
}
