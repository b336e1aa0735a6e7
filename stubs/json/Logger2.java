// Stand-in for Logger2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package json;

public class Logger2 {
    public Logger2() {}
    public static Object getInt(String a0, org.json.JSONObject a1) { return null; }
    public static String getString(String a0, org.json.JSONObject a1) { return null; }
}
