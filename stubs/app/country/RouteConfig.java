// Stand-in for app.country.RouteConfig, the HMS route SDK's local route config (renamed by the shrinker): whether it is
// enabled and loaded, its country groups and the app config read from a bundled JSON file. This app bundles no route
// config file, so a load from file finds nothing and reports failure (-1).
package app.country;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppUtils;

public class RouteConfig {
    public boolean enabled;
    public boolean loaded;
    public ArrayList countryGroups;
    public JSONObject appConfig;

    // 0 when the file holds a JSON object, -1 otherwise.
    public int loadFromFile(Context context, String fileName) {
        String content = AppUtils.readConfigContent(context, fileName);
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        try {
            appConfig = new JSONObject(content);
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }

    // 0 when the SDK config text is a JSON object, -1 otherwise.
    public int loadSdkConfig(String content) {
        try {
            new JSONObject(content);
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }

    // The JSON objects of the array, in order.
    public static List parseCountryGroups(JSONArray array) throws JSONException {
        List groups = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            groups.add(array.getJSONObject(i));
        }
        return groups;
    }
}
