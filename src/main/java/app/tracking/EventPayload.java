package app.tracking;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.CacheManager;
import app.session.TrackingUtils;
import remoteapi.JsonProvider;

/**
 * Payload wrapper for event tracking.
 *
 * <p>Wraps the extra JSON data with playable, cache and page information
 * and the optional duration.</p>
 */
public final class EventPayload implements JsonProvider {

  /** Event record the payload belongs to */
  public final EventRecord engineInfo;
  /** Event-specific JSON data */
  public final JSONObject extra;
  /** Event name identifier */
  public final String eventName;
  /** Duration, only reported when positive */
  public final long duration;

  public EventPayload(EventRecord engineInfo, JSONObject extra, String eventName, long duration) {
    this.engineInfo = engineInfo;
    this.extra = extra;
    this.eventName = eventName;
    this.duration = duration;
  }

  @Override
  public final JSONObject toJson() {
    EventRecord ei = engineInfo;
    JSONObject extraData = extra;
    if (extraData == null) {
      return null;
    }

    // the event specific flags are skipped when the basic flags could not be written
    fillExtra: {
      boolean isPlayable;
      try {
        isPlayable = TrackingUtils.isPlayable(ei.session);
        extraData.put("is_playable", isPlayable ? 1 : 0);
        extraData.put("usecache", CacheManager.getInstance().isCached(ei.session) ? 1 : 0);
      } catch (JSONException ignore) {
        // Leaving the block is required because after this catch Java treats isPlayable as
        // possibly unassigned.
        break fillExtra;
      }

      try {
        String event = eventName;
        if (isPlayable && ("load_finish".equals(event) || "load_fail".equals(
            event))) {
          // Only playable sessions get this flag, and only for load_finish or load_fail.
          extraData.put("playable_has_show", -1);
        }

        if ("stay_page".equals(event)) {
          // stay_page  is_first_page
          extraData.put("first_page", (ei.pageCount > 1 ? 0 : 1));
        }

      } catch (JSONException ignore) {
        // ignore
      }
    }

    JSONObject extraJson = new JSONObject();
    try {
      // extra is embedded as a JSON string, not as a nested object.
      extraJson.put("ad_extra_data", extraData.toString());

      long d = duration;
      // A duration of zero or less is left out.
      if (d > 0) {
        extraJson.put("duration", d);
      }

      return extraJson;
    } catch (JSONException ignore) {
      // ignore
    }
    // This path is reached only after a failed put, so it returns the partly filled object rather
    // than null.
    return extraJson;
  }
}
