// Stand-in for jsonutil.JsonHelper, AppLovin's JSON helpers (shrunk copy); only the members the bundled code calls.
package jsonutil;

public class JsonHelper {
    public static void put(org.json.JSONObject json, String key, Object value) { try { json.put(key, value); } catch (org.json.JSONException ignored) { } }
}
