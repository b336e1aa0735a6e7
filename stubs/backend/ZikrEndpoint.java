package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the social service's zikr calls (SocialEndpoint hands on its zikr/ paths): the shared
 * dhikr campaigns stored under "social.zikrs" (each with id, totalCount, currentCount, periodCount,
 * arabic and "localized" holding {name, description, translation} a language), zikr/online/list in
 * the asked language with its participant count, zikr/individual/list the same way from the preset
 * dhikrs stored under "social.presets", zikr/complete adding a device's taps and answering
 * the campaign's new count, and the virtual halaka's listeners (zikr/session/add, list, remove) kept
 * under "social.halaka" as welmenixId to device to city.
 */
public final class ZikrEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        List<JSONObject> zikrs = SocialEndpoint.list(server, request.path.equals("zikr/individual/list") ? "social.presets" : "social.zikrs");
        String id = request.query.get("welmenixId"), device = request.query.get("indetifier");
        switch (request.path) {
            case "zikr/individual/list":
            case "zikr/online/list": {
                JSONArray list = new JSONArray();
                for (JSONObject zikr : zikrs) {
                    JSONObject localized = zikr.getJSONObject("localized");
                    JSONObject entry = new JSONObject(zikr.toString())
                            .put("userCount", zikr.optJSONObject("users") == null ? 0 : zikr.getJSONObject("users").length())
                            .put("localized", localized.optJSONObject(request.query.getOrDefault("language", "en")) != null
                                    ? localized.getJSONObject(request.query.get("language")) : localized.getJSONObject(localized.keys().next()));
                    entry.remove("users");
                    list.put(entry);
                }
                return BackendServer.Reply.json(list.toString());
            }
            case "zikr/complete": {
                for (JSONObject zikr : zikrs)
                    if (String.valueOf(zikr.getInt("id")).equals(id)) {
                        int count = Integer.parseInt(request.query.get("count"));
                        synchronized (zikr) {
                            JSONObject users = zikr.optJSONObject("users") == null ? new JSONObject() : zikr.getJSONObject("users");
                            zikr.put("users", users.put(device, users.optInt(device) + count));
                            zikr.put("currentCount", zikr.getInt("currentCount") + count);
                        }
                        return BackendServer.Reply.json(String.valueOf(zikr.getInt("currentCount")));
                    }
                return BackendServer.Reply.error(404, "No such zikr");
            }
            case "zikr/session/add":
            case "zikr/session/remove":
            case "zikr/session/list": {
                @SuppressWarnings("unchecked")
                Map<String, Map<String, String>> halakas = (Map<String, Map<String, String>>) server.store
                        .computeIfAbsent("social.halaka", k -> new ConcurrentHashMap<String, Map<String, String>>());
                Map<String, String> listeners = halakas.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
                if (request.path.endsWith("add")) listeners.put(device, request.query.getOrDefault("cityName", ""));
                if (request.path.endsWith("remove")) listeners.remove(device);
                Map<String, Integer> cities = new java.util.TreeMap<>();
                for (String city : listeners.values()) cities.merge(city, 1, Integer::sum);
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> city : cities.entrySet())
                    list.put(new JSONObject().put("cityName", city.getKey()).put("count", city.getValue()));
                return BackendServer.Reply.json(list.toString());
            }
            default:
                return null;
        }
    }
}
