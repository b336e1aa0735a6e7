/*
 * Turns player callbacks into work on the shared controller. UI tasks are posted to the
 * controller's handler, while VAST trackers, session log codes and playback-callback event codes
 * are sent straight from the calling thread. Start, resume and restart each remove the pending
 * tick runnable before posting a fresh task. Start and restart (when not released) then reschedule
 * progress at the controller's update interval. The start event's tracking URLs get their
 * placeholders filled from time, device id, session and environment before they are sent, and an
 * error also drops the session's pending timeout callback.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import app.ads2.AdsRuntime;
import app.crypto.EventSender;
import app.json3.TrackingLogger;
import app.playback.control.BaseMediaEvents;
import app.playback.control.PlaybackCallbackTask;
import app.playback.control.VastVideo;
import app.playback.control.VideoTrackers;
import app.player.VideoEventListener;
import app.thread.ThreadUtils;
import app.tracking.PlayerError;
import app.util.ReportFlags;
import app.util3.AppUtils;
import ads.util.AdUtils;
import ads.util.AppContextHolder;
import tracking.TrackingPayload;
import app.session.TrackingSession;
import app.session.TrackingSessionImpl;
import app.track.TrackingContext;
import app.link.AdIntentLauncher;
import app.timeout.TimeoutHolder;
import app.timeout.TimeoutScheduler;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class VideoPlayListener implements VideoEventListener {

    public final VideoController controller;

    public VideoPlayListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onVideoError(PlayerError error) {
        VideoController player = controller;
        String tag = player.tag;
        // Only the UI part of the error goes through the handler. Reporting, trackers, logging and
        // the timeout step below run immediately on the calling thread.
        player.handler.post(new VideoErrorTask(this, error));

        player.reportError(error);

        {
            TrackingSession session = player.session;
            VastVideo vastVideo = ((TrackingSessionImpl) session).vastVideo;

            if (vastVideo != null) {
                VideoTrackers trackers = vastVideo.trackers;
                if (trackers != null) {
                    // Error trackers fire with -1 as the position, whereas the other events here
                    // pass the controller's current position.
                    trackers.fireTrackers(-1L, trackers.errorTrackers, TrackingContext.GENERAL_LINEAR_AD_ERROR, null);
                }
            }
            // Session log codes used by this listener: 6 on error, 0 on start and resume, 2 on
            // pause, 3 on complete.
            TrackingLogger.log(session, 6);

            // Set the holder's state and drop its pending callback
            TrackingSessionImpl sessionImpl;
            TimeoutHolder timeoutHolder;
            // The timeout holder is used only when the session is non-null and has timeoutEnabled
            // set.
            if (session != null && (sessionImpl = (TrackingSessionImpl) session).timeoutEnabled) {
                timeoutHolder = sessionImpl.timeoutHolder;
            } else {
                timeoutHolder = null;
            }
            if (timeoutHolder != null) {
                // The holder's state is set to 3 even if the scheduler has no handler from which
                // to remove the runnable.
                timeoutHolder.state.set(3);
                Handler timeoutHandler = TimeoutScheduler.getHandler();
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacks(timeoutHolder.timeoutRunnable);
                }
            }
        }

        // Event codes sent to the playback callback: 14 on error, 4 on pause, 5 on resume, 0 on
        // complete, 1 on skip.
        if (player.playbackCallback != null) {
            player.playbackCallback.notifyEvent(14);
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoStartTracking() {
        VideoController controller = this.controller;
        controller.paused = false;

        Handler h = controller.handler;
        // Any queued tick runnable is dropped before the check task is posted, and progress
        // scheduling restarts at the end of this method.
        h.removeCallbacks(controller.tickRunnable);
        h.post(new PlayerCheckTask(this));

        TrackingSession session = controller.session;
        TrackingSessionImpl sessionImpl = (TrackingSessionImpl) session;
        ArrayList<String> urls = sessionImpl.trackingUrls;

        Context ctx = AppContextHolder.getContext();
        // The device id is loaded once and reused for every URL.
        String deviceId = AdUtils.loadDeviceId(ctx);

        ArrayList<String> resolved;
        // A null URL list becomes an empty list, which is still passed to the sender.
        if (urls == null) {
            resolved = new ArrayList<>();
        } else {
            resolved = new ArrayList<>();
            for (String url : urls) {
                String entry = url;

                // Both timestamp spellings in one URL get the same milliseconds value, but each
                // URL reads the clock on its own.
                if (entry.contains("{TS}") || entry.contains("__TS__")) {
                    long ts = System.currentTimeMillis();
                    String tsStr = String.valueOf(ts);
                    entry = entry.replace("{TS}", tsStr).replace("__TS__", tsStr);
                }
                // UID placeholders stay as they are when no device id was loaded.
                if ((entry.contains("{UID}") || entry.contains("__UID__")) && !TextUtils.isEmpty(deviceId)) {
                    entry = entry.replace("{UID}", deviceId).replace("__UID__", deviceId);
                }
                // CID placeholders stay when the campaign id is empty.
                if (entry.contains("__CID__") && session != null) {
                    TrackingSessionImpl s2 = (TrackingSessionImpl) session;
                    if (!TextUtils.isEmpty(s2.campaignId)) {
                        entry = entry.replace("__CID__", s2.campaignId);
                    }
                }
                if (entry.contains("__CTYPE__") && session != null) {
                    int creativeType = ((TrackingSessionImpl) session).creativeType;
                    int ctypeVal;
                    // Creative types 2, 3 and 4 map to themselves, 5 and 15 both map to 5, and
                    // anything else maps to -1. For example, creativeType 15 writes "5" and
                    // creativeType 7 writes "-1".
                    switch (creativeType) {
                        case 2:
                            ctypeVal = 2;
                            break;
                        case 3:
                            ctypeVal = 3;
                            break;
                        case 4:
                            ctypeVal = 4;
                            break;
                        case 5:
                        case 15:
                            ctypeVal = 5;
                            break;
                        default:
                            ctypeVal = -1;
                            break;
                    }
                    entry = entry.replace("__CTYPE__", String.valueOf(ctypeVal));
                }
                if (entry.contains("__GAID__")) {
                    // The advertising id is requested from the runtime, while the placeholder
                    // itself is removed from the URL.
                    AdsRuntime.getInstance().requestAdvertisingId();
                    entry = entry.replace("__GAID__", "");
                }
                if (entry.contains("__OS__")) {
                    entry = entry.replace("__OS__", "0");
                }
                if (entry.contains("__UA1__")) {
                    // The single-argument URLEncoder.encode uses the platform default charset.
                    entry = entry.replace("__UA1__", URLEncoder.encode(ReportFlags.getUserAgent()));
                }
                // Each URL is normalized only after every substitution, so placeholders are never
                // seen in their normalized form.
                resolved.add(AdIntentLauncher.normalizeUrl(entry));
            }
        }

        // Sends the resolved list with code 5 and the session's campaign id.
        EventSender.send(resolved, 5, sessionImpl.campaignId);
        TrackingLogger.log(session, 0);

        if (controller.playbackCallback != null) {
            // On the main thread the media events get dispatch(3) directly, with any error
            // ignored. Off the main thread, the callback is wrapped in a PlaybackCallbackTask and
            // posted to the main handler.
            if (ThreadUtils.isMainThread()) {
                BaseMediaEvents c = controller.playbackCallback.mediaEvents;
                if (c != null) {
                    try { c.dispatch(3); } catch (Throwable e) { /* ignored */ }
                }
            } else {
                AppUtils.getMainHandler().post(new PlaybackCallbackTask(controller.playbackCallback));
            }
        }
        controller.scheduleProgress(controller.updateInterval);
    }

    @Override
    public void onVideoPause() {
        VideoController controller = this.controller;
        // The paused flag is set before the hide task is posted.
        controller.paused = true;

        Handler h = controller.handler;
        h.post(new ControlsHideTask(this));

        TrackingLogger.log(controller.session, 2);
        if (controller.playbackCallback != null) {
            controller.playbackCallback.notifyEvent(4);
        }
    }

    @Override
    public void onVideoResume() {
        VideoController player = controller;
        player.paused = false;

        Handler h = player.handler;
        // Like start, resume drops the pending tick before posting its task, but it does not
        // reschedule progress here.
        h.removeCallbacks(player.tickRunnable);
        h.post(new ProgressTickTask(this));

        TrackingLogger.log(player.session, 0);
        if (player.playbackCallback != null) {
            player.playbackCallback.notifyEvent(5);
        }
    }

    @Override
    public void onVideoTick() {
        controller.handler.post(new ProgressRefreshTask(this));
    }

    @Override
    public void onVideoProgress() {
        VideoController controller = this.controller;
        // Fires the completeTrackers list at the current position, with a video_progress payload
        // carrying 1.0f.
        controller.handler.post(new PlaybackCompleteTask(this));

        VastVideo vastVideo = ((TrackingSessionImpl) controller.session).vastVideo;

        if (vastVideo != null) {
            VideoTrackers trackers = vastVideo.trackers;
            if (trackers != null) {
                trackers.fireTrackers(controller.currentPosition, trackers.completeTrackers, null,
                        new TrackingPayload("video_progress", trackers.session, 1.0f));
            }
        }
    }

    @Override
    public void onVideoProgressUpdate(long currentTime, long totalTime) {
        VideoController controller = this.controller;
        long delta = currentTime - controller.currentPosition;
        // Updates within 50 ms of the stored position are ignored. With a currentPosition of 1000,
        // a currentTime of 1030 gives a delta of 30 and returns, while 1060 gives 60 and proceeds.
        if (Math.abs(delta) < 50L) {
            return;
        }
        // Progress is rescheduled before the report task is posted. This method does not update
        // the stored position, so the next comparison uses whatever the controller holds.
        controller.scheduleProgress(controller.updateInterval);
        controller.handler.post(new ProgressReportTask(this, currentTime, totalTime));
    }

    @Override
    public void onVideoComplete() {
        VideoController controller = this.controller;
        VastVideo vastVideo = ((TrackingSessionImpl) controller.session).vastVideo;

        if (vastVideo != null) {
            VideoTrackers trackers = vastVideo.trackers;
            if (trackers != null) {
                // Completion fires the closeTrackers list at the current position.
                trackers.fireTrackers(controller.currentPosition, trackers.closeTrackers, null, null);
            }
        }
        TrackingLogger.log(controller.session, 3);
        if (controller.playbackCallback != null) {
            controller.playbackCallback.notifyEvent(0);
        }
    }

    @Override
    public void onVideoDestroy() {
    }

    @Override
    public void onVideoRetry() {
        // Posted to the shared work handler rather than the controller's handler.
        AppUtils.getWorkHandler().post(new VideoSizeTask(this));
    }

    @Override
    public void onVideoSkip() {
        VideoController controller = this.controller;
        VastVideo vastVideo = ((TrackingSessionImpl) controller.session).vastVideo;

        if (vastVideo != null) {
            VideoTrackers trackers = vastVideo.trackers;
            if (trackers != null) {
                // A skip fires the resumeTrackers list at the current position.
                trackers.fireTrackers(controller.currentPosition, trackers.resumeTrackers, null, null);
            }
        }
        if (controller.playbackCallback != null) {
            controller.playbackCallback.notifyEvent(1);
        }
    }

    @Override
    public void onVideoRestart() {
        VideoController player = controller;
        player.handler.removeCallbacks(player.tickRunnable);
        player.handler.post(new ReferenceClearTask(this));

        // After release the tick is still removed and the clear task posted, but progress polling
        // is not restarted.
        if (!player.released) {
            player.scheduleProgress(player.updateInterval);
        }
    }
}
