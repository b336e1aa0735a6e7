// Stand-in for ExtensionParser, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package extension;

public class ExtensionParser {
    public ExtensionParser() {}
    public static Object parseExtensions(org.xmlpull.v1.XmlPullParser a0, app.playback.control.VideoTrackers a1) { return null; }
}
