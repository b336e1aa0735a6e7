package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The multimedia service: the lists that are stored under "multimedia.<name>" as JSON arrays
 * (wallpapers, melodies, inspirations in the asked language, playlists, stories, lastvideos as
 * {"items": [...]}), and the download counters (wallpaper/ and melody/statistics/increase raise the
 * item's "downloads").
 */
public final class MultimediaEndpoint implements BackendServer.Endpoint {

    static JSONArray list(BackendServer server, String name) {
        return (JSONArray) server.store.computeIfAbsent("multimedia." + name, k -> new JSONArray());
    }

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        String path = request.path;
        if (path.endsWith("/statistics/increase")) {
            JSONArray items = list(server, path.startsWith("wallpaper") ? "wallpapers" : "melodies");
            for (int i = 0; i < items.length(); i++)
                if (String.valueOf(items.getJSONObject(i).getInt("id")).equals(request.query.get("id")))
                    items.getJSONObject(i).put("downloads", items.getJSONObject(i).getInt("downloads") + 1);
            return BackendServer.Reply.json("true");
        }
        switch (path) {
            case "lastvideos":
                return BackendServer.Reply.json(new JSONObject().put("items", list(server, path)).toString());
            case "inspirations": {
                JSONArray all = list(server, path), asked = new JSONArray();
                for (int i = 0; i < all.length(); i++)
                    if (all.getJSONObject(i).optString("language").equals(request.query.get("language"))) asked.put(all.get(i));
                return BackendServer.Reply.json(asked.toString());
            }
            case "wallpapers":
            case "melodies":
            case "playlists":
            case "stories":
                return BackendServer.Reply.json(list(server, path).toString());
            default:
                return null;
        }
    }
}
