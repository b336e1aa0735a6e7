// Stand-in for app.sdk.VakitLoaderThread, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.sdk;

public class VakitLoaderThread {
    public static Object init() { return null; }
}
