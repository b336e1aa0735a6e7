// Stand-in for ads.core.PersistedAdKey, the key of an ad kept on disk by the AppLovin SDK, an internal no served
// package holds; only the members the bundled code calls.
package ads.core;

import org.json.JSONException;
import org.json.JSONObject;

public class PersistedAdKey {
    public String prefix = "";
    public String id = "";

    public JSONObject toJson() {
        try {
            return new JSONObject().put("prefix", prefix).put("id", id);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
