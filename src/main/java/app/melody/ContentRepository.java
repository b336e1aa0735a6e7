/*
 * Loads wallpaper and hikmet lists from JSON, using a file in the app cache directory as a
 * time-limited copy of the server reply. Each loader decides between cache and network and parses
 * the JSON into ContentItem objects. It deletes the cache file when parsing fails, and writes the
 * raw reply back only when it was fetched and gave at least one item. The two shared comparators
 * set each list's order. pickRandomItem builds on loadHikmetNames, and the other methods send
 * one-off requests through PrayerService.
 */
package app.melody;

import app.landebex.PrayerService;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContentRepository {
	public static final DateComparator dateComparator = new DateComparator();
	public static final IdComparator idComparator = new IdComparator();

	/**
	 * Returns an empty list when the context or its cache directory is null; otherwise the list
	 * comes back sorted newest first.
	 */
	public static ArrayList loadWallpapers(Context context) {
		ArrayList list = new ArrayList<>();
		String json = "";

		if (context != null && context.getCacheDir() != null) {
			File cacheFile = new File(context.getCacheDir() + "/" + "wallpappers.json");
			// lastModified is 0 for a missing file, so isFresh is false and the server is asked.
			long lastModified = cacheFile.lastModified();
			boolean fetched = false;
			// the cached copy is used for up to 240 hours
			if (isFresh(new Date(lastModified), 240) && cacheFile.exists()) json = readCacheFile(context, "wallpappers.json");
			else {
				fetched = true;
				json = PrayerService.fetchJson("multimedia", "wallpapers", true);
			}

			try {
				JSONArray jsonArray = new JSONArray(json);
				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ContentItem contentItem = new ContentItem();
					contentItem.id = jsonObject.getInt("id");
					contentItem.downloads = jsonObject.getInt("downloads");
					contentItem.description = jsonObject.getString("description");
					contentItem.tags = jsonObject.getString("tags");
					double rating = jsonObject.getDouble("ratings");
					// Any parse failure, including a missing key or a date not in this exact
					// pattern, leaves the loop and keeps the items parsed so far.
					contentItem.date = (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")).parse(jsonObject.getString("date"));
					list.add(contentItem);
				}
			} catch (Exception e) {
				// Deleting the cache file makes the next call fetch again instead of reusing the
				// same copy.
				cacheFile.delete();
				e.printStackTrace();
			}

			Collections.sort(list, dateComparator);
			// Writing only after a fetch means cache reads never reset the file's age.
			if (fetched && list.size() > 0) writeCacheFile(context, json, "wallpappers.json");
		}

		return list;
	}

	/**
	 * Lines are joined without separators. Any read error returns what was read so far, which may
	 * be empty.
	 */
	public static String readCacheFile(Context context, String fileName) {
		String content = "";

		try {
			File file = new File(context.getCacheDir() + "/" + fileName);
			FileInputStream stream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

			String line;
			while ((line = reader.readLine()) != null) content = content + line;

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}

	/**
	 * Sends the value under the orginalSize key and strips every double quote from the reply, so a
	 * JSON string reply comes back bare.
	 */
	public static String fetchWallpaperSize(String originalSize) {
		HashMap params = new HashMap<>();
		params.put("orginalSize", originalSize);
		return PrayerService.sendRequest("multimedia", "3.0", "wallpaper/availablesize", "GET", null, params, null, 0L, false, false, false).replace("\"", "");
	}

	public static ArrayList loadHikmetNames(Context context, String language, boolean forceRefresh, boolean preferCache) {
		ArrayList list = new ArrayList<>();
		if (context != null && context.getCacheDir() != null) {
			File cacheFile = new File(context.getCacheDir() + "/" + "hikmetname.json");
			boolean fetched = false;
			String json = "";

			try {
				long lastModified = cacheFile.lastModified();
				boolean fetch;
				// preferCache reuses any existing file regardless of its age. Otherwise the file
				// is reused only if it is under 24 hours old and forceRefresh is false. A failure
				// here leaves json empty, which the parse step then treats as an error.
				if (preferCache && cacheFile.exists()) {
					fetch = false;
				} else {
					if (isFresh(new Date(lastModified), 24) && cacheFile.exists() && (!forceRefresh)) {
						fetch = false;
					} else {
						fetch = true;
					}
				}

				if (fetch) {
					HashMap params = new HashMap<>();
					params.put("language", language);
					json = PrayerService.sendRequest("multimedia", "3.0", "inspirations", "GET", null, params, null, 0L, false, false, true);
					fetched = true;
				} else {
					json = readCacheFile(context, "hikmetname.json");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				JSONArray jsonArray = new JSONArray(json);

				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ContentItem item = new ContentItem();
					// type is 0 for ayet in any letter case and 1 for everything else, matching
					// the values of HikmetFragment.kind.
					if (jsonObject.getString("type").equalsIgnoreCase("ayet")) {
						item.type = 0;
					} else {
						item.type = 1;
					}

					item.id = jsonObject.getInt("id");
					item.tags = jsonObject.getString("tags");
					list.add(item);
				}
			} catch (Exception e) {
				// A parse failure discards any existing cache file, whether the bad JSON came from
				// it or from the server.
				if (cacheFile.exists()) {
					cacheFile.delete();
				}
				e.printStackTrace();
			}

			if (fetched && list.size() > 0) writeCacheFile(context, json, "hikmetname.json");
			// Sorting by id puts the highest id first.
			Collections.sort(list, idComparator);
			return list;
		} else {
			return list;
		}
	}

	/**
	 * Returns a random item whose tags contain tag. It falls back to the whole list when tag is
	 * empty or nothing matches, and returns null only when the whole list is empty.
	 */
	public static ContentItem pickRandomItem(Context context, String language, String tag, boolean preferCache) {
		ArrayList arrayList = loadHikmetNames(context, language, false, preferCache);
		ArrayList filteredList = new ArrayList<>();
		if (TextUtils.isEmpty(tag)) {
			filteredList = arrayList;
		} else {
			for (int i = 0; i < arrayList.size(); ++i) {
				if (((ContentItem) arrayList.get(i)).tags.contains(tag)) {
					filteredList.add((ContentItem) arrayList.get(i));
				}
			}
		}

		if (filteredList.size() < 1) {
			filteredList = arrayList;
		}

		ContentItem picked = null;
		try {
			// nextInt(0) throws on an empty list; the exception is caught here and leaves picked
			// null.
			picked = (ContentItem) filteredList.get(new Random().nextInt(filteredList.size()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (picked == null && filteredList.size() > 0) {
			picked = (ContentItem) filteredList.get(0);
		}

		if (picked == null) {
			try {
				picked = (ContentItem) arrayList.get(new Random().nextInt(arrayList.size()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return picked;
	}

	/**
	 * Fresh means strictly inside the last hours hours and not in the future. With 24, a time 23
	 * hours ago passes, 25 hours ago fails, and a time equal to or after now fails.
	 */
	public static boolean isFresh(Date date, int hours) {
		Date now = new Date();
		return date.getTime() > now.getTime() - hours * 3600000L && date.getTime() < now.getTime();
	}

	public static void writeCacheFile(Context context, String content, String fileName) {
		try {
			// Empty content, the text null in any letter case, and -99 are never written, so these
			// replies never become the cached copy.
			if (!TextUtils.isEmpty(content) && !content.equalsIgnoreCase("null") && !content.equals("-99")) {
				String path = context.getCacheDir() + "/" + fileName;
				Writer writer = new FileWriter(path);
				try {
					writer.write(content);
					writer.flush();
				} finally {
					writer.close();
				}
			}
		} catch (IOException e) {
			// A write error is dropped, and the earlier file, if any, stays in place.
			e.getLocalizedMessage();
		}
	}

	public static void incrementStatistics(int id) {
		HashMap<String, String> params = new HashMap<>();
		// The id is sent as a string parameter and the reply is ignored.
		params.put("Id", "" + id);
		PrayerService.sendRequest("multimedia", "3.0", "wallpaper/statistics/increase", "GET", null, params, null, 0L, false, false, false);
	}
}
