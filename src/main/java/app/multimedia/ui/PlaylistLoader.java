/*
 * Fetches a playlist's items from a remote service on a background thread and hands them to the
 * adapter. It sends a GET request with the adapter's playlist id, parses each entry's snippet into
 * a VideoItem (video id, title, medium thumbnail URL), and then posts to the adapter's
 * RefreshHandler. The posted task swaps in the new list and dispatches message 0 synchronously,
 * which refreshes the adapter.
 */
package app.multimedia.ui;

import app.landebex.DateUtils;
import app.landebex.PrayerService;
import app.melody.VideoItem;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistLoader implements Runnable {
    public final PlaylistAdapter adapter;

    public PlaylistLoader(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        PlaylistAdapter self = adapter;
        ArrayList arrayList = new ArrayList<>();
        HashMap params = new HashMap<>();
        params.put("playlistid", self.playlistId);
        // Any failure, in the request or in parsing, stops the loop but keeps the items parsed so
        // far, so a bad third entry still yields two items.
        try {
            String jsonResponse = PrayerService.sendRequest("multimedia", "3.0", "playlistitems", "GET", null, params, null, 0L, false, false, false);
            JSONArray itemsArray = new JSONObject(jsonResponse).getJSONArray("items");
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject item = itemsArray.getJSONObject(i);
                VideoItem videoItem = new VideoItem();
                JSONObject snippet = item.getJSONObject("snippet");
                videoItem.videoId = snippet.getJSONObject("resourceId").getString("videoId");
                videoItem.title = snippet.getString("title");
                DateUtils.parseAnyDate(snippet.getString("publishedAt"));
                videoItem.thumbnailUrl = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                arrayList.add(videoItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is assigned inside the posted task, so the adapter field changes on the
        // handler's thread.
        self.refreshHandler.post(new Runnable() {
            @Override
            public void run() {
                self.items = arrayList;
                // dispatchMessage calls handleMessage immediately instead of queueing another
                // message.
                self.refreshHandler.dispatchMessage(Message.obtain(self.refreshHandler, 0));
            }
        });
    }
}
