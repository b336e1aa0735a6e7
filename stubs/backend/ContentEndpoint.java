package backend;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content service: lists kept in the store under "content/<path>" (menkul/list: exchange and
 * gold rates; hadith/list: hadiths with language and date). POST adds the items of a JSON array
 * (or one object) to the list at that path; GET gives the items whose fields match the query
 * values, with "lastdate" keeping only items whose "date" is later.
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
        synchronized (list) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                boolean match = true;
                for (Map.Entry<String, String> q : request.query.entrySet()) {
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
}
