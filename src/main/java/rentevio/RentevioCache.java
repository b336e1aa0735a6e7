/*
 * Keeps a JSON manifest per key in a file under the app's files directory and turns it into
 * RentevioEntry lists. The constructor reads the file at once. A missing or unparsable file
 * triggers a download into the same path followed by another read, guarded by the fetching flag
 * and the type check. parseEntries sorts newest first and, when the newest item is more than five
 * days old, downloads once more and reparses. Parse and IO errors are swallowed, leaving json as
 * it was.
 */
package rentevio;

import app.io.StringUtils2;

import app.landebex.DateUtils;

import android.content.Context;

import app.util5.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import time.TimeUtil;

public final class RentevioCache {

	/**
	 * Stays null until a read succeeds, and while it is null parseEntries returns an empty list.
	 */
	public JSONObject json;
	public final DateUtils dateParser = new DateUtils();
	public final static DateComparator NEWEST_FIRST = new DateComparator();

	public final Context context;
	public final String key;
	public final int type;
	/**
	 * Set when a download starts and not cleared in this class, so later reads on this instance do
	 * not start another download for a missing or bad file.
	 */
	public boolean fetching = false;

	public RentevioCache(Context context, int type, String key) {
		this.key = key;
		this.type = type;
		this.context = context;
		loadFromDisk();
	}

	/**
	 * Types below 4, plus 7, 8, 12 and 13, may download. Type 5, for example, only reads what is
	 * already on disk.
	 */
	public static boolean isFetchable(int type) {
		return type < 4
				|| type == 7
				|| type == 8
				|| type == 13
				|| type == 12;
	}

	public ArrayList getRecentEntries() {
		ArrayList entries = parseEntries(false);
		ArrayList newentries = new ArrayList();
		if(entries.size()!=0) {
			Calendar c = Calendar.getInstance();
			// Only the two newest entries are checked, since parseEntries has already sorted them.
			for (int i = 0; i < 2 && i < entries.size(); i++) {
				// Counts whole days and truncates, so 2 days 23 hours gives 2 and is kept, while
				// exactly 3 days gives 3 and is not.
				int diff = (int) ((c.getTime().getTime() - ((RentevioEntry) entries.get(i)).date.getTime()) / (1000 * 60 * 60 * 24));
				if (diff < 0) {
					diff = diff * -1;
				}
				if (((RentevioEntry) entries.get(i)).date.getYear() == c.getTime().getYear()) {
					if (diff < 3) {
						newentries.add(entries.get(i));
					}
				}
			}
		}
		return newentries;
	}
	public File getCacheFile() {
		File rentevioDir = new File(context.getFilesDir() + "/rentevio");
		// Creates the rentevio directory on every call if it is missing, so a download can write
		// into it.
		rentevioDir.mkdirs();
		// Path is filesDir/rentevio/ followed by key and ".json".
		return new File(StringUtils2.concat(new StringBuilder().append(rentevioDir.getAbsoluteFile()).append("/"), key, ".json"));
	}

	public ArrayList parseEntries(boolean safe) {
		ArrayList result = new ArrayList();
		if (json == null) {
			return result;
		}
		try {
			JSONArray arr = json.getJSONArray("items");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject item = arr.getJSONObject(i);
				RentevioEntry entry = new RentevioEntry();
				entry.title = item.getString("title").replace("&#39;","'").replace("&nbsp;"," ");
				entry.file = item.getString("file");
				entry.date = dateParser.parseDateTimeOrIso(item.getString("date"));
				result.add(entry);
			}
		} catch (Exception e) { /* ignore */ }
		Collections.sort(result, NEWEST_FIRST);

		if (result.size() > 0) {
			long age = TimeUtil.now() - ((RentevioEntry) result.get(0)).date.getTime();
			// Five days is 432,000,000 ms. The retry passes true, so at most one extra download
			// happens per call.
			if (age > 5 * 24 * 3_600_000L && !safe) {
				fetchFromServer();
				return parseEntries(true);
			}
		}
		return result;
	}
	public void loadFromDisk() {
		try {
			File file = getCacheFile();
			if (file.exists()) {
				FileReader fileReader = new FileReader(file);
				BufferedReader reader = new BufferedReader(fileReader);
				StringBuilder data = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					data.append(line).append("\n");
				}
				reader.close();
				String fileData = data.toString();
				try {
					json = new JSONObject(fileData);
				} catch (Exception parseError) {
					// Unreadable cached manifest: drop it so that it can be downloaded again.
					file.delete();
					if (!fetching && isFetchable(type)) {
						fetchFromServer();
					}
				}
			} else if (!fetching && isFetchable(type)) {
				fetchFromServer();
			}
		} catch (Exception e) { /* ignore */ }
	}
	public void fetchFromServer() {
		fetching = true;
		StringBuilder sb = new StringBuilder();
		sb.append(AppUtils.getEncodedDownloadUrl())
				.append("/rentevio/").append(key).append("/manifest.json?")
				.append("d=").append(new Date().getTime());
		AppUtils.downloadFile(sb.toString(), getCacheFile().getAbsolutePath());
		// fetching is already true here, so this read does not start another download if the file
		// is still missing or unparsable.
		loadFromDisk();
	}
}
