// Stand-in for TextEncodings, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package encoding;

public class TextEncodings {
    public static java.nio.charset.Charset DEFAULT;
    public TextEncodings() {}
}
