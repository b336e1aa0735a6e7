/*
 * Background task that fills the fragment's ringtones from a cached JSON file or a fresh download.
 * It writes a successful download back to the cache and posts message 0 after 250 ms for the
 * handler to build the list.
 */
package app.melody;

import app.landebex.PrayerService;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RingtoneLoader implements Runnable {
	public final RingtoneFragment fragment;

	public RingtoneLoader(RingtoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		Context context = fragment.getHostActivity();
		ArrayList<ContentItem> ringtones = new ArrayList<>();
		File file = new File(context.getCacheDir() + "/ringtones.json");
		// A missing file reports 0 here, so the check below also requires exists() before trusting
		// the cache.
		long lastModified = file.lastModified();
		String json;
		boolean downloaded;
		// Use the cached list while it is recent enough, otherwise fetch it again
		if (ContentRepository.isFresh(new Date(lastModified), 240) && file.exists()) {
			json = ContentRepository.readCacheFile(context, "ringtones.json");
			downloaded = false;
		} else {
			downloaded = true;
			json = PrayerService.fetchJson("multimedia", "melodies", true);
		}
		try {
			// Each object needs id, downloads, description, tags, ratings and a date in the given
			// pattern; the first missing key or bad date ends the loop and keeps the items parsed
			// before it.
			JSONArray array = new JSONArray(json);
			for (int index = 0; index < array.length(); index++) {
				JSONObject object = array.getJSONObject(index);
				ContentItem item = new ContentItem();
				item.id = object.getInt("id");
				item.downloads = object.getInt("downloads");
				item.description = object.getString("description");
				item.tags = object.getString("tags");
				object.getDouble("ratings");
				item.date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(object.getString("date"));
				ringtones.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a download that parsed to at least one item overwrites the cache, so a failed or
		// empty response leaves the old file in place.
		if (downloaded && ringtones.size() > 0) {
			ContentRepository.writeCacheFile(context, json, "ringtones.json");
		}
		fragment.ringtones = ringtones;
		fragment.handler.sendEmptyMessageDelayed(0, 250);
	}
}
