// Stand-in for CompanionAd, the VAST companion ad (end card or icon) model of the Pangle ad SDK's video player (renamed);
// holds what the bundled VAST parser reads and writes it to and from JSON.
package app.playback.control;

import app.vast.CreativeType;
import app.vast.IconAlignment;

import tracking.TrackingItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanionAd {
    public final int width;
    public final int height;
    public final CreativeType creativeType;
    public final IconAlignment iconAlignment;
    public final String url;
    public final List<TrackingItem> viewTrackers;
    public final List<TrackingItem> clickTrackers;
    public final String clickThroughUrl;
    public String actionType = "companion_click";
    public String mediaUrl;

    public CompanionAd(int width, int height, CreativeType creativeType, IconAlignment iconAlignment, String url, List<TrackingItem> viewTrackers, List<TrackingItem> clickTrackers, String clickThroughUrl) {
        this.width = width;
        this.height = height;
        this.creativeType = creativeType;
        this.iconAlignment = iconAlignment;
        this.url = url;
        this.viewTrackers = viewTrackers;
        this.clickTrackers = clickTrackers;
        this.clickThroughUrl = clickThroughUrl;
    }

    /** How well a resource of width x height fits a screen (both in dp): the share of the screen it fills times its aspect match. */
    public static float getClickCoefficient(int screenWidth, int screenHeight, int width, int height, IconAlignment resourceType, CreativeType creativeType) {
        if (screenWidth <= 0 || screenHeight <= 0 || width <= 0 || height <= 0) {
            return 0f;
        }
        float area = Math.min(1f, (float) width * height / ((float) screenWidth * screenHeight));
        float a = (float) width / height;
        float b = (float) screenWidth / screenHeight;
        return area * Math.min(a, b) / Math.max(a, b);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("width", width);
        json.put("height", height);
        json.put("creativeType", creativeType != null ? creativeType.name() : null);
        json.put("resourceType", iconAlignment != null ? iconAlignment.name() : null);
        json.put("url", url);
        json.put("viewTrackers", viewTrackers != null ? TrackingItem.toJsonArray(viewTrackers) : null);
        json.put("clickTrackers", clickTrackers != null ? TrackingItem.toJsonArray(clickTrackers) : null);
        json.put("clickThroughUrl", clickThroughUrl);
        json.put("mediaUrl", mediaUrl);
        return json;
    }

    /** Null for a null object; unknown enum names fall back to NONE / STATIC_RESOURCE. */
    public static CompanionAd fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CreativeType creativeType = CreativeType.NONE;
        IconAlignment resourceType = IconAlignment.STATIC_RESOURCE;
        try {
            creativeType = CreativeType.valueOf(json.optString("creativeType", "NONE"));
        } catch (IllegalArgumentException ignored) {
        }
        try {
            resourceType = IconAlignment.valueOf(json.optString("resourceType", "STATIC_RESOURCE"));
        } catch (IllegalArgumentException ignored) {
        }
        CompanionAd ad = new CompanionAd(json.optInt("width"), json.optInt("height"), creativeType, resourceType, json.optString("url", null),
                TrackingItem.fromJson(json.optJSONArray("viewTrackers"), false), TrackingItem.fromJson(json.optJSONArray("clickTrackers"), false), json.optString("clickThroughUrl", null));
        ad.mediaUrl = json.optString("mediaUrl", null);
        return ad;
    }
}
