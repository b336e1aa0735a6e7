package app.landebex;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the city for a place through the azan service (city/search by coordinates, nearest
 * first) and turns the service's city records into AlarmConfig.
 */
public final class CityLookup {
    public final Context context;
    public final int language;

    public CityLookup(Context context, int language) {
        this.context = context;
        this.language = language;
    }

    /**
     * The nearest city, or with authority set the nearest one that has times from that authority
     * (catalogue id); null when nothing is found or the service fails.
     */
    public AlarmConfig findCity(double latitude, double longitude, Integer authority) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", latitude + "");
        params.put("lon", longitude + "");
        params.put("ln", AppHelper.toLanguageCode(language));
        if (authority != null)
            params.put("authority", authority + "");
        String response = PrayerService.sendRequest("azan", "3.0", "city/search", "GET", null, params, null, 0L, false, false, false);
        try {
            JSONArray cities = new JSONArray(response);
            return cities.length() > 0 ? parse(cities.getJSONObject(0)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public AlarmConfig lookup(double latitude, double longitude) {
        return findCity(latitude, longitude, null);
    }

    public AlarmConfig lookupById(double latitude, double longitude, Integer authority) {
        return findCity(latitude, longitude, authority);
    }

    /**
     * {id, name, country, countryCode, admin, subAdmin, lat, lon, authorities: [{type, id}]};
     * null for a record without id, name or coordinates.
     */
    public AlarmConfig parse(JSONObject json) {
        try {
            AlarmConfig city = new AlarmConfig();
            city.offset = json.getInt("id");
            city.name = json.getString("name");
            city.latitude = json.getDouble("lat");
            city.longitude = json.getDouble("lon");
            city.description = json.optString("country");
            city.code = json.optString("admin");
            city.launcher = json.optString("subAdmin");
            city.label = json.optString("countryCode");
            JSONArray authorities = json.optJSONArray("authorities");
            if (authorities != null) {
                city.pairs = new ArrayList<IntPair>();
                for (int i = 0; i < authorities.length(); i++) {
                    IntPair pair = new IntPair();
                    pair.key = authorities.getJSONObject(i).getInt("type");
                    pair.value = authorities.getJSONObject(i).getInt("id");
                    city.pairs.add(pair);
                }
            }
            city.adConfig = new CalculationMethods(city.latitude > 45 || city.latitude < -45).forCountry(language, city.label);
            return city;
        } catch (Exception e) {
            return null;
        }
    }
}
