/*
 * Holds one parsed video ad: the media URL and size, text fields, an optional icon and end card,
 * viewability vendors, and a VideoTrackers set tied back to this object. fromJson builds an
 * instance from a JSON object, and toJson writes the same keys back, so a saved video can be
 * loaded again. resolveClickThroughUrl picks which click URL to use from actionType. Callers set
 * actionType before the call, and the method resets it afterwards.
 */
package app.playback.control;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.FloatOffsetTrack;
import tracking.PercentTrackingPoint;
import tracking.TimeOffsetTrack;
import tracking.TimeTrackingPoint;
import tracking.TrackingItem;

public final class VastVideo {
    /**
     * Chooses the click source in resolveClickThroughUrl: VAST_ICON picks the icon URL,
     * VAST_END_CARD picks the end card URL, and any other value uses clickThroughUrl.
     */
    public String actionType = "VAST_ACTION_BUTTON";
    public String clickThroughUrl;
    public String description;
    public CompanionAd endCard;
    public String tag;
    /**
     * Created with this object as owner, so the trackers can reach videoUrl when they expand URLs.
     */
    public final VideoTrackers trackers = new VideoTrackers(this);
    public VastIcon vastIcon;
    public String videoUrl;
    public double videoDuration;
    public int videoWidth;
    public int videoHeight;
    public String title;
    /**
     * A HashSet, so vendors that are equal under VerificationScriptResource's equals and hashCode
     * are kept once.
     */
    public final HashSet<VerificationScriptResource> viewabilityVendors = new HashSet();

    public static VastVideo fromJson(JSONObject json) {
        // A null input gives null, not an empty video.
        if (json == null) {
            return null;
        }
        VastVideo video = new VastVideo();
        JSONObject trackersJson = json.optJSONObject("videoTrackers");
        VideoTrackers trackers = video.trackers;
        // Each plain list is filled from the array of the same name. Pause, resume, mute and
        // unmute pass true as the second argument to TrackingItem.fromJson, and the rest pass
        // false. The JSON key unMuteTrackers differs in case from the field unmuteTrackers.
        trackers.errorTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("errorTrackers"), false));
        trackers.impressionTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("impressionTrackers"), false));
        trackers.pauseTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("pauseTrackers"), true));
        trackers.resumeTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("resumeTrackers"), true));
        trackers.completeTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("completeTrackers"), false));
        trackers.closeTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("closeTrackers"), false));
        trackers.skipTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("skipTrackers"), false));
        trackers.clickTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("clickTrackers"), false));
        trackers.muteTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("muteTrackers"), true));
        trackers.unmuteTrackers.addAll(TrackingItem.fromJson(trackersJson.optJSONArray("unMuteTrackers"), true));
        JSONArray fractionalJsonArray = trackersJson.optJSONArray("fractionalTrackers");
        ArrayList<FloatOffsetTrack> trackList = new ArrayList<>();
        if (fractionalJsonArray != null) {
            for (int i = 0; i < fractionalJsonArray.length(); i++) {
                JSONObject item = fractionalJsonArray.optJSONObject(i);
                if (item != null) {
                    // A missing trackingFraction reads as 0.0, and entries in the array that are
                    // not objects are skipped.
                    PercentTrackingPoint point = new PercentTrackingPoint(item.optString("content"), (float) item.optDouble("trackingFraction", 0.0d));
                    trackList.add(new FloatOffsetTrack(point.offset, point.url, Boolean.FALSE));
                }
            }
        }
        trackers.fractionalTrackers.addAll(trackList);
        // Sorted after adding, so the list follows the natural order of FloatOffsetTrack whatever
        // order the JSON had.
        Collections.sort(trackers.fractionalTrackers);
        JSONArray absoluteJsonArray = trackersJson.optJSONArray("absoluteTrackers");
        ArrayList<TimeOffsetTrack> absoluteTrackList = new ArrayList<>();
        if (absoluteJsonArray != null) {
            for (int i2 = 0; i2 < absoluteJsonArray.length(); i2++) {
                JSONObject item2 = absoluteJsonArray.optJSONObject(i2);
                if (item2 != null) {
                    // Time offsets follow the same pattern: a missing trackingMilliseconds becomes
                    // 0. The offset is copied onto the track after construction, because the
                    // constructor takes only the URL and the flag.
                    TimeTrackingPoint point = new TimeTrackingPoint(item2.optString("content"), item2.optLong("trackingMilliseconds", 0));
                    TimeOffsetTrack offsetTrack = new TimeOffsetTrack(point.url, Boolean.FALSE);
                    offsetTrack.offsetMillis = point.offsetMillis;
                    absoluteTrackList.add(offsetTrack);
                }
            }
        }
        trackers.absoluteTrackers.addAll(absoluteTrackList);
        Collections.sort(trackers.absoluteTrackers);
        JSONObject vastIconJson = json.optJSONObject("vastIcon");
        CompanionAd iconAd = CompanionAd.fromJson(vastIconJson);
        // The icon is parsed as a plain companion first, then rebuilt as a VastIcon with offset
        // and duration from the same JSON object, each -1 when absent. When CompanionAd.fromJson
        // returns null, vastIcon stays null.
        video.vastIcon = iconAd != null ? new VastIcon(iconAd.width, iconAd.height, vastIconJson.optLong("offset", -1), vastIconJson.optLong("duration", -1), iconAd.creativeType, iconAd.iconAlignment, iconAd.url, iconAd.viewTrackers, iconAd.clickTrackers, iconAd.clickThroughUrl) : null;
        video.endCard = CompanionAd.fromJson(json.optJSONObject("endCard"));
        video.title = json.optString("title");
        video.description = json.optString("description");
        video.clickThroughUrl = json.optString("clickThroughUrl");
        video.videoUrl = json.optString("videoUrl");
        // The key is spelled videDuration here and in toJson, so both must change together;
        // optDouble gives NaN when the key is absent.
        video.videoDuration = json.optDouble("videDuration");
        video.tag = json.optString("tag");
        video.videoWidth = json.optInt("videoWidth");
        video.videoHeight = json.optInt("videoHeight");
        Set<VerificationScriptResource> viewabilityVerificationSet = video.viewabilityVendors;
        JSONArray verificationArray = json.optJSONArray("viewabilityVendor");
        HashSet<VerificationScriptResource> verificationSet2 = new HashSet<>();
        if (verificationArray != null) {
            // a malformed entry ends parsing of the remaining vendors
            try {
                for (int i3 = 0; i3 < verificationArray.length(); i3++) {
                    VerificationScriptResource vastViewableImpression = VerificationScriptResource.fromJson(verificationArray.getJSONObject(i3));
                    verificationSet2.add(vastViewableImpression);
                }
            } catch (Throwable e) {
            }
        }
        // Vendors parsed before a failing entry are still added, because the set is merged after
        // the try block.
        viewabilityVerificationSet.addAll(verificationSet2);
        return video;
    }

    /**
     * Example: with actionType VAST_END_CARD and an end card whose URL is non-empty, that URL is
     * returned. If the URL is empty or there is no end card, clickThroughUrl is returned instead.
     */
    public final String resolveClickThroughUrl() {
        String url = this.clickThroughUrl;
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        String str = this.actionType;
        if (!str.equals("VAST_ICON")) {
            if (str.equals("VAST_END_CARD") && this.endCard != null && !TextUtils.isEmpty(this.endCard.clickThroughUrl)) {
                url = this.endCard.clickThroughUrl;
            }
        } else if (this.vastIcon != null && !TextUtils.isEmpty(this.vastIcon.clickThroughUrl)) {
            url = this.vastIcon.clickThroughUrl;
        }
        // The reset makes the choice one-shot: the next call returns clickThroughUrl unless
        // actionType is set again.
        this.actionType = "VAST_ACTION_BUTTON";
        return url;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        VideoTrackers trackers = this.trackers;
        JSONObject trackersJson = new JSONObject();
        // Writes the same keys fromJson reads, including unMuteTrackers, so the output can be
        // passed back to fromJson.
        trackersJson.put("errorTrackers", TrackingItem.toJsonArray(trackers.errorTrackers));
        trackersJson.put("impressionTrackers", TrackingItem.toJsonArray(trackers.impressionTrackers));
        trackersJson.put("pauseTrackers", TrackingItem.toJsonArray(trackers.pauseTrackers));
        trackersJson.put("resumeTrackers", TrackingItem.toJsonArray(trackers.resumeTrackers));
        trackersJson.put("completeTrackers", TrackingItem.toJsonArray(trackers.completeTrackers));
        trackersJson.put("closeTrackers", TrackingItem.toJsonArray(trackers.closeTrackers));
        trackersJson.put("skipTrackers", TrackingItem.toJsonArray(trackers.skipTrackers));
        trackersJson.put("clickTrackers", TrackingItem.toJsonArray(trackers.clickTrackers));
        trackersJson.put("muteTrackers", TrackingItem.toJsonArray(trackers.muteTrackers));
        trackersJson.put("unMuteTrackers", TrackingItem.toJsonArray(trackers.unmuteTrackers));
        JSONArray fractionalArray = new JSONArray();
        Iterator iterator = trackers.fractionalTrackers.iterator();
        while (iterator.hasNext()) {
            FloatOffsetTrack floatOffsetTrack = (FloatOffsetTrack) iterator.next();
            JSONObject floatTracker = new JSONObject();
            floatTracker.put("content", floatOffsetTrack.url);
            // The float fraction is widened to double for JSON, and tracks are written in their
            // current list order.
            floatTracker.put("trackingFraction", (double) floatOffsetTrack.offset);
            fractionalArray.put(floatTracker);
        }
        trackersJson.put("fractionalTrackers", fractionalArray);
        JSONArray absoluteArray = new JSONArray();
        Iterator iterator2 = trackers.absoluteTrackers.iterator();
        while (iterator2.hasNext()) {
            TimeOffsetTrack timeOffsetTrack = (TimeOffsetTrack) iterator2.next();
            JSONObject absoluteTracker = new JSONObject();
            absoluteTracker.put("content", timeOffsetTrack.url);
            absoluteTracker.put("trackingMilliseconds", timeOffsetTrack.offsetMillis);
            absoluteArray.put(absoluteTracker);
        }
        trackersJson.put("absoluteTrackers", absoluteArray);
        json.put("videoTrackers", trackersJson);
        VastIcon vastIcon = this.vastIcon;
        // Icon and end card keys are left out when absent, and fromJson then leaves those fields
        // null.
        if (vastIcon != null) {
            json.put("vastIcon", vastIcon.toJson());
        }
        CompanionAd endCard = this.endCard;
        if (endCard != null) {
            json.put("endCard", endCard.toJson());
        }
        // JSONObject.put removes a key when the value is null, so null text fields are left out,
        // not written.
        json.put("title", this.title);
        json.put("description", this.description);
        json.put("clickThroughUrl", this.clickThroughUrl);
        json.put("videoUrl", this.videoUrl);
        json.put("videDuration", this.videoDuration);
        json.put("tag", this.tag);
        json.put("videoWidth", this.videoWidth);
        json.put("videoHeight", this.videoHeight);
        JSONArray viewabilityVerificationArray = new JSONArray();
        Iterator iterator3 = this.viewabilityVendors.iterator();
        while (iterator3.hasNext()) {
            VerificationScriptResource vendor = (VerificationScriptResource) iterator3.next();
            // Null vendors are skipped and leave no slot in the array.
            if (vendor != null) {
                JSONObject jsonVendor = null;
                String vendorKey = vendor.vendorKey;
                String parameters = vendor.verificationParameters;
                String notExecuteReason = vendor.verificationNotExecuted;
                try {
                    jsonVendor = new JSONObject();
                    // apiFramework is always omid; the three optional fields are written only when
                    // non-empty.
                    jsonVendor.put("apiFramework", "omid");
                    jsonVendor.put("javascriptResourceUrl", vendor.javascriptResourceUrl.toString());
                    if (!TextUtils.isEmpty(vendorKey)) {
                        jsonVendor.put("vendorKey", vendorKey);
                    }
                    if (!TextUtils.isEmpty(parameters)) {
                        jsonVendor.put("verificationParameters", parameters);
                    }
                    if (!TextUtils.isEmpty(notExecuteReason)) {
                        jsonVendor.put("verificationNotExecuted", notExecuteReason);
                    }
                } catch (Throwable th) {
                    // If building one vendor object throws, a null entry is appended in its place,
                    // and the remaining vendors are still written.
                    jsonVendor = null;
                }
                viewabilityVerificationArray.put(jsonVendor);
            }
        }
        json.put("viewabilityVendor", viewabilityVerificationArray);
        return json;
    }
}
