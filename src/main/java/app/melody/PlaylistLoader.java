/*
 * Background task that requests the playlist feed in the owner's language and turns each item's id
 * and snippet title into a PlaylistItem. It then hands the list to the owner and posts message 0
 * after 300 ms for the owner's handler to display.
 */
package app.melody;

import app.landebex.DateUtils;
import app.landebex.PrayerService;
import app.landebex.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistLoader implements Runnable {
	public final ListScreen owner;

	public PlaylistLoader(ListScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ArrayList<PlaylistItem> playlists = new ArrayList<>();
		try {
			HashMap<String, String> params = new HashMap<>();
			params.put("hl", AppHelper.toLanguageCode(owner.languageCode));
			String response = PrayerService.sendRequest("multimedia", "3.0", "playlists", "GET", null, params, null, 0L, false, false, true);
			JSONArray items = new JSONObject(response).getJSONArray("items");
			for (int index = 0; index < items.length(); index++) {
				JSONObject object = items.getJSONObject(index);
				PlaylistItem playlist = new PlaylistItem();
				playlist.id = object.getString("id");
				JSONObject snippet = object.getJSONObject("snippet");
				playlist.title = snippet.getString("title");
				DateUtils.parseAnyDate(snippet.getString("publishedAt"));
				playlists.add(playlist);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, such as a network error or a missing key, stops parsing but still delivers
		// the items read so far, which may be none.
		owner.playlists = playlists;
		owner.handler.sendEmptyMessageDelayed(0, 300);
	}
}
