/*
 * Parses and serializes engine configuration JSON. A config holds a name, a version, a main entry,
 * a list of static resources, sub-engine configs keyed by name, and an optional compressed
 * resource archive with a key/value map. parse builds the sub-engine configs by calling itself
 * recursively. It returns null when the input is null or when name, version or main is empty.
 * toJson writes the same keys back, and returns null if anything it calls throws.
 */
package app.config;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Focused configuration file for a specific engine.
 */
public final class EngineConfig {

  public String name;
  public String version;
  public String main;
  public List<ResourceItem> resources; // static resources

  public ResourceArchive archive;
  public ConcurrentHashMap<String, EngineConfig> engines;

  /**
   * Parse config from a Json Object
   */
  public static EngineConfig parse(JSONObject object) {
    // Null input yields null, so the recursive call below skips "engines" values that are not JSON
    // objects.
    if (object == null) {
      return null;
    }

    EngineConfig ret = new EngineConfig();
    // The engines map is always created here, so toJson can call engines.isEmpty() on any parsed
    // config.
    ret.engines = new ConcurrentHashMap<>();
    // optString returns "" for missing keys, and isValid treats "" as empty.
    ret.name = object.optString("name");
    ret.version = object.optString("version");
    ret.main = object.optString("main");

    // parse static resources
    JSONArray ja = object.optJSONArray("resources");
    ArrayList<ResourceItem> resources = new ArrayList<>();
    if (ja != null && ja.length() > 0) {
      for (int i = 0, e = ja.length(); i < e; i++) {
        JSONObject jb = ja.optJSONObject(i);
        // Array entries that are not objects are skipped rather than failing the parse.
        if (jb == null) {
          continue;
        }
        ResourceItem item = new ResourceItem();
        item.url = jb.optString("url");
        item.md5 = jb.optString("md5");
        // A missing level defaults to 0.
        item.level = jb.optInt("level");
        resources.add(item);
      }
    }
    ret.resources = resources;

    // parse configures for sub engines
    try {
      JSONObject subObject = object.optJSONObject("engines");
      if (subObject != null) {
        Iterator<String> keyIterator = subObject.keys();
        while (keyIterator.hasNext()) {
          String key = keyIterator.next();
          // Invalid children are dropped. For {"a":{"name":"a","version":"1","main":"m"},"b":5},
          // "b" parses to null, so only "a" is stored.
          EngineConfig c = parse(subObject.optJSONObject(key));
          if (c != null) {
            ret.engines.put(key, c);
          }
        }
      }
    } catch (Exception e) {e.getMessage();}

    // parse compressed archive resources
    if (!object.has("resources_archive")) {
      // Every return point applies the same validity check, whether or not an archive is present.
      return ret.isValid() ? ret : null;
    }

    // If the key exists but is not an object, no archive is attached.
    JSONObject subObject = object.optJSONObject("resources_archive");
    if (subObject == null) {
      return ret.isValid() ? ret : null;
    }

    ResourceArchive archive = new ResourceArchive();
    archive.url = subObject.optString("url");
    archive.md5 = subObject.optString("md5");

    JSONObject mapObject = subObject.optJSONObject("map");
    // An archive without a map keeps its entries null.
    if (mapObject == null) {
      ret.archive = archive;
      return ret.isValid() ? ret : null;
    }

    // parse map of archive
    Iterator<String> iterator = mapObject.keys();
    ArrayList<Pair<String, String>> entries = new ArrayList<>();
    while (iterator.hasNext()) {
      String key = iterator.next();
      // Entries follow key iteration order, and non-string values are converted to strings by
      // optString.
      entries.add(new Pair<>(key, mapObject.optString(key)));
    }
    archive.entries = entries;
    ret.archive = archive;

    return ret.isValid() ? ret : null;
  }

  /**
   * Any Throwable below is swallowed and the method returns null.
   */
  public final JSONObject toJson() {
    try {
      JSONObject o = new JSONObject();

      // name, version & main
      o.putOpt("name", name);
      o.putOpt("version", version);
      o.putOpt("main", main);

      // resources
      JSONArray resourcesJson = new JSONArray();
      // getResources creates the list on demand, so this check always passes.
      if (getResources() != null) {
        for (ResourceItem item : getResources()) {
          JSONObject resourceItemJson = new JSONObject();
          resourceItemJson.putOpt("url", item.url);
          resourceItemJson.putOpt("md5", item.md5);
          resourceItemJson.putOpt("level", item.level);
          resourcesJson.put(resourceItemJson);
        }
      }
      o.putOpt("resources", resourcesJson);
      int childCount = 0;

      // sub engines
      if (!engines.isEmpty()) {
        JSONObject enginesJson = new JSONObject();
        Iterator<String> iterator = engines.keySet().iterator();
        while (iterator.hasNext()) {
          String key = iterator.next();
          EngineConfig engineConfig = engines.get(key);
          if (engineConfig != null) {
            enginesJson.put(key, engineConfig.toJson());
            childCount++;
          }
        }

        // The "engines" key is written only when at least one child was serialized.
        if (childCount > 0) {
          o.put("engines", enginesJson);
        }
      }

      // resource archive
      if (archive != null) {
        JSONObject archiveJson = new JSONObject();
        archiveJson.put("url", archive.url);
        archiveJson.put("md5", archive.md5);

        JSONObject mapJson = new JSONObject();
        List<Pair<String, String>> entries = archive.entries;
        if (entries != null) {
          for (Pair<String, String> entry : entries) {
            mapJson.put(entry.first, entry.second);
          }
        }

        // The map is written even when entries is null, so a re-parsed archive gets an empty
        // entries list instead of null.
        archiveJson.put("map", mapJson);
        o.putOpt("resources_archive", archiveJson);
      }

      return o;
    } catch (Throwable e) {}
    return null;
  }

  /**
   * Lazily creates an empty list, so callers never receive null.
   */
  public final List<ResourceItem> getResources() {
    if (resources == null) {
      resources = new ArrayList<>();
    }
    return resources;
  }

  /**
   * Should validate configure fields
   */
  public final boolean isValid() {
    // All three fields must be non-empty; for example, version "" makes the config invalid.
    return !TextUtils.isEmpty(main) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(name);
  }
}
