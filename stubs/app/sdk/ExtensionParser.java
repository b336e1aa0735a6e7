// Stand-in for app.sdk.ExtensionParser, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.sdk;

public class ExtensionParser {
    public static Object context;
    public static int state;
    public static Object appId;
}
