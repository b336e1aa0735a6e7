// Stand-in for ExtensionParser, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package zip;

public class ExtensionParser {
    public ExtensionParser() {}
    public static void closeQuietly(java.io.InputStream a0) {}
}
