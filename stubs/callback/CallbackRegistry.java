// Stand-in for a renamed Pangle settings group, used by app/util3/AppUtils.kt.
package callback;

public class CallbackRegistry {
    public final java.util.Map<String, app.settings.DownloadCallback> values = new java.util.HashMap<>();

    public app.settings.DownloadCallback find(String key) { return values.get(key); }
}
