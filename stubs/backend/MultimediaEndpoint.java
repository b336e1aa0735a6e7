package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The multimedia service: the lists that are stored under "multimedia.<name>" as JSON arrays
 * (wallpapers, melodies, inspirations in the asked language, playlists, lastvideos as
 * {"items": [...]}, story categories as the asked day's {"day", "baseUrl", "categories"}),
 * wallpaper/availablesize (of the wallpaper files stored for MediaEndpoint, the size nearest to the
 * asked one), and the download counters (wallpaper/ and melody/statistics/increase raise the
 * item's "downloads").
 */
public final class MultimediaEndpoint implements BackendServer.Endpoint {

    static JSONArray list(BackendServer server, String name) {
        return (JSONArray) server.store.computeIfAbsent("multimedia." + name, k -> new JSONArray());
    }

    static long pixels(String size) {
        String[] sides = size.split("x");
        return Long.parseLong(sides[0]) * Long.parseLong(sides[1]);
    }

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        String path = request.path;
        if (path.endsWith("/statistics/increase")) {
            JSONArray items = list(server, path.startsWith("wallpaper") ? "wallpapers" : "melodies");
            for (int i = 0; i < items.length(); i++)
                if (String.valueOf(items.getJSONObject(i).getInt("id")).equals(request.query.get("Id")))
                    items.getJSONObject(i).put("downloads", items.getJSONObject(i).getInt("downloads") + 1);
            return BackendServer.Reply.json("true");
        }
        switch (path) {
            case "wallpaper/availablesize": { // of the stored wallpaper files, the size nearest to the asked one in pixels
                String asked = request.query.get("orginalSize"), best = asked;
                long want = pixels(asked), bestDistance = Long.MAX_VALUE;
                for (String key : server.store.keySet())
                    if (key.matches("media/wallpapers/[0-9]+x[0-9]+_[0-9]+\\.jpg")) {
                        String size = key.substring("media/wallpapers/".length(), key.indexOf('_'));
                        if (Math.abs(pixels(size) - want) < bestDistance) {
                            bestDistance = Math.abs(pixels(size) - want);
                            best = size;
                        }
                    }
                return BackendServer.Reply.json("\"" + best + "\"");
            }
            case "lastvideos":
                return BackendServer.Reply.json(new JSONObject().put("items", list(server, path)).toString());
            case "inspirations": {
                JSONArray all = list(server, path), asked = new JSONArray();
                for (int i = 0; i < all.length(); i++)
                    if (all.getJSONObject(i).optString("language").equals(request.query.get("language"))) asked.put(all.get(i));
                return BackendServer.Reply.json(asked.toString());
            }
            case "stories": // the stored categories as the asked day's story, their files on the media host
                return BackendServer.Reply.json(new JSONObject().put("categories", list(server, path)).put("baseUrl", server.url() + "/multimedia/")
                        .put("day", new java.text.SimpleDateFormat("yyyy-MM-dd").parse(request.query.get("date")).getTime()).toString());
            case "wallpapers":
            case "melodies":
            case "playlists":
                return BackendServer.Reply.json(list(server, path).toString());
            default:
                return null;
        }
    }
}
