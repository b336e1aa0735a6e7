/*
 * Stores the tracking URL lists and playback flags for one VastVideo, with helpers that log VAST
 * events and fire tracker URLs. fireTrackers expands raw URLs with the playback context, the
 * offset and the owner's video URL, then sends them through the given reporter. Fractional
 * trackers are re-sorted on each insertion, matching the order VastVideo.fromJson applies.
 */
package app.playback.control;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.track.TrackingContext;
import app.logging.Logger2;
import app.session.TrackingSession;
import tracking.FloatOffsetTrack;
import tracking.PercentTrackingPoint;
import tracking.TimeOffsetTrack;
import tracking.TrackingItem;
import tracking.TrackingPayload;

public final class VideoTrackers {
    public String adId;
    public final VastVideo owner;
    public boolean ended;
    public long lastTrackedPosition;
    public boolean enabled;
    public final ArrayList<TimeOffsetTrack> absoluteTrackers = new ArrayList();
    public final AtomicBoolean impressionSent = new AtomicBoolean(false);
    public final AtomicBoolean startSent = new AtomicBoolean(false);
    public final ArrayList closeTrackers = new ArrayList();
    public final ArrayList clickTrackers = new ArrayList();
    public final ArrayList completeTrackers = new ArrayList();
    public final ArrayList errorTrackers = new ArrayList();
    public final ArrayList<FloatOffsetTrack> fractionalTrackers = new ArrayList();
    public final ArrayList impressionTrackers = new ArrayList();
    public final ArrayList muteTrackers = new ArrayList();
    public final ArrayList pauseTrackers = new ArrayList();
    public boolean paused;
    public final ArrayList resumeTrackers = new ArrayList();
    public final ArrayList skipTrackers = new ArrayList();
    public TrackingSession session;
    public final ArrayList unmuteTrackers = new ArrayList();

    public VideoTrackers(VastVideo owner) {
        this.owner = owner;
    }

    public final void trackVastEvent(String event) {
        // Logs the event name under vast_play_track with the current session and adId. Any failure
        // is caught, so a logging error does not reach the caller.
        try {
            JSONObject json = new JSONObject();
            json.put("event", event);
            Logger2.log(this.session, this.adId, "vast_play_track", json);
        } catch (Throwable th) {
        }
    }

    public final void fireTrackers(long offset, ArrayList rawUrls, TrackingContext vastPosition, TrackingPayload reporter) {
        VastVideo video = this.owner;
        // A null owner passes null as the video URL to expandUrls.
        TrackingItem.sendUrls(TrackingItem.expandUrls(rawUrls, vastPosition, offset, video != null ? video.videoUrl : null), reporter);
    }

    public final void addFractionalTracker(String url, float percent) {
        // Example: an empty URL or a percent of -0.1 is ignored, while a percent of 0.25 is added
        // and the list re-sorted into FloatOffsetTrack order.
        if (!TextUtils.isEmpty(url) && !(percent < 0.0f)) {
            PercentTrackingPoint point = new PercentTrackingPoint(url, percent);
            this.fractionalTrackers.addAll(Collections.singletonList(new FloatOffsetTrack(point.offset, point.url, Boolean.FALSE)));
            Collections.sort(this.fractionalTrackers);
        }
    }
}
