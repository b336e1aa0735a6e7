package backend;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content service: lists kept in the store under "content/<path>" (menkul/list: exchange and
 * gold rates; hadith/list: hadiths with language and date). POST adds the items of a JSON array
 * (or one object) to the list at that path; GET gives the items whose fields match the query
 * values, with "lastdate" keeping only items whose "date" is later; with "radius" (metres) it keeps the
 * items (mosque/list: id, name, lat, lon) within that distance of "lat"/"lon" and gives each its
 * great-circle "distance" in metres.
 */
public final class ContentEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        String key = "content/" + request.path;
        JSONArray list = (JSONArray) server.store.computeIfAbsent(key, k -> new JSONArray());
        if ("POST".equals(request.method)) {
            String body = request.body.trim();
            JSONArray added = body.startsWith("[") ? new JSONArray(body) : new JSONArray().put(new JSONObject(body));
            synchronized (list) {
                for (int i = 0; i < added.length(); i++) list.put(added.get(i));
            }
            return BackendServer.Reply.json(added.toString());
        }
        JSONArray found = new JSONArray();
        String radius = request.query.get("radius");
        synchronized (list) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                boolean match = true;
                if (radius != null) {
                    double distance = distance(Double.parseDouble(request.query.get("lat")), Double.parseDouble(request.query.get("lon")),
                            item.getDouble("lat"), item.getDouble("lon"));
                    match = distance <= Double.parseDouble(radius);
                    item = new JSONObject(item.toString()).put("distance", distance);
                }
                for (Map.Entry<String, String> q : request.query.entrySet()) {
                    if (radius != null && q.getKey().matches("lat|lon|radius"))
                        continue;
                    if (q.getKey().equals("lastdate"))
                        match &= q.getValue().isEmpty() || item.optString("date").compareTo(q.getValue()) > 0;
                    else if (item.has(q.getKey()))
                        match &= item.getString(q.getKey()).equals(q.getValue());
                }
                if (match) found.put(item);
            }
        }
        return BackendServer.Reply.json(found.toString());
    }

    /** Great-circle distance in metres (haversine, earth radius 6371 km). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
