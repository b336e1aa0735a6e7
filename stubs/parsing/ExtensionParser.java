// Stand-in for ExtensionParser, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package parsing;

public class ExtensionParser {
    public ExtensionParser() {}
    public static items.ItemDescriptor getExtension(lookup.ResourceContext a0, Object a1) { return null; }
}
