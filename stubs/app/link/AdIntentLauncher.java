// Stand-in for app.link.AdIntentLauncher, a Pangle (ByteDance) ad SDK internal (renamed); only the members the bundled code calls.
package app.link;

public class AdIntentLauncher {
    public static String normalizeUrl(String url) { return url == null ? null : url.trim(); }
}
