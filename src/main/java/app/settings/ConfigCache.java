package app.settings;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class ConfigCache {
	/**
	 * getConfig never stores into this map, so a missing key is rebuilt with defaults on every
	 * call.
	 */
	public static final ConcurrentHashMap configs = new ConcurrentHashMap();

	// Returns the cached entry for the key, or a fresh one with default values (not stored).
	public static BitmapGradientDrawable getConfig(String key) {
		ConcurrentHashMap cache = ConfigCache.configs;
		// A null key throws NullPointerException, since ConcurrentHashMap rejects null keys.
		BitmapGradientDrawable drawable = (BitmapGradientDrawable) cache.get(key);
		if(drawable == null) {
			drawable = new BitmapGradientDrawable();
			drawable.version = 1;
			drawable.mode = 1;
			drawable.offset = 0;
			drawable.retryCount = 2;
			drawable.intervalSeconds = 30;
			drawable.level = 1;
			drawable.delayMillis = 3500;
			drawable.batchSize = 5;
			// 0xFFFFFFFF is an int literal, so maxItems becomes -1, not 4294967295.
			drawable.maxItems = 0xFFFFFFFF;
			drawable.flags = 0;
			drawable.threshold = 5;
			new ArrayList();
			new ArrayList();
			drawable.extras = new JSONObject();
			drawable.mode = 1;
		}

		return drawable;
	}
}
