/*
 * Runnable run when playback finishes. It first reports the completion on the player's tracking
 * session, posts a status update unless the status is already 3, and notifies the playback
 * callback, all inside a try that swallows any exception. It then counts the play and, only when
 * controls exist, refreshes them and pushes progress to the stats listener. On the first
 * completion only, it sends a play_buffer event when buffering occurred and a feed_over event
 * built from the cache entry keyed by the controls. Last, it may pause and then marks the
 * controller initialized.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.os.Handler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.controller.StatsListener;
import app.media3.VideoPlayer;
import app.media4.MediaUtils;
import app.playback2.VideoPlayerImpl;
import app.playback.control.PlaybackCallback;
import app.player.stats.BufferStats;
import app.player.stats.CacheEntry;
import app.player.stats.EventContext;
import app.player.stats.PlaybackProgress;
import app.player.stats.VideoBackupStats;
import app.report.JsonReporter;
import app.reporting.StatsReporter;
import app.session.SessionInfo;
import app.session.TrackingSession;
import app.util5.AppUtils;
import app.status.StatusHolder;
import app.status.StatusUpdateTask;
import app.tracking.ReportHelper;
import app.util.ReportFlags;
import app.view.BaseView;

/**
 * @className: PlaybackCompleteTask
 * @Description: 播放完成异步任务
 */
public final class PlaybackCompleteTask implements Runnable {

   public final VideoPlayListener holder;


   public PlaybackCompleteTask(VideoPlayListener holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      /**
       * 视频播放完成事件
       */

      try {
         final VideoPlayerImpl videoPlayer = this.holder.controller;

         JsonReporter.report(videoPlayer.session, 5);

         TrackingSession session = videoPlayer.session;
         // A status holder is taken only from an active session; an inactive or null session skips
         // the status update.
         StatusHolder statusHolder = (session != null && ((SessionInfo) session).isActive) ? ((SessionInfo) session).statusHolder : null;

         if (statusHolder != null
                 && statusHolder.status.get() != 3
                 && statusHolder.status.get() != 3) {
            // The update is posted rather than run inline, and it is dropped if AppUtils returns
            // no handler.
            Handler handler = AppUtils.obtainHandler();
            if (handler != null) {
               handler.post(new StatusUpdateTask(statusHolder, 5));
            }
         }

         final PlaybackCallback playbackCallback = videoPlayer.playbackCallback;
         if (playbackCallback != null) {
            playbackCallback.notifyEvent(9);
         }
      } catch (Exception ignored) {
      }

      // Everything from here runs even when the reporting above threw, because that block catches
      // all exceptions.
      final VideoController videoController = holder.controller;
      // Counted on every completion, even when controls are null.
      videoController.playCount++;

      final BitmapGradientDrawable controls = videoController.controls;
      if (controls != null) {
         controls.refresh();

         final StatsListener listener = videoController.statsListener;
         if (listener != null) {
            long playedDuration = videoController.playDuration;
            long lastPosition = videoController.lastPosition;
            long duration0 = videoController.duration;
            // Sends the stored playDuration and the percentage of lastPosition over duration from
            // MediaUtils.percent before playDuration is overwritten on the next step.
            listener.onProgressUpdate(playedDuration, MediaUtils.percent(lastPosition, duration0));
         }
         // Wall-clock time since startTime; e.g. startTime 10000 and a current time of 25000 give
         // 15000 ms.
         videoController.playDuration = System.currentTimeMillis() - videoController.startTime;

         // The flag is not cleared here, so the session is bound again on each completion while it
         // stays set.
         if (videoController.bindPending) {
            videoController.controls.bindSession(videoController.session);
         }

         // completionReported lets the stats block below run at most once, however many
         // completions arrive.
         if (!videoController.completionReported) {
            videoController.completionReported = true;
            long duration1 = videoController.duration;
            // Passing duration as both position and total shows the progress as full.
            videoController.updateProgress(duration1, duration1);

            long duration2 = videoController.duration;

            videoController.lastPosition = duration2;
            videoController.lastReported = duration2;

            final ReportHelper reportHelper = videoController.reporter;
            PlaybackProgress playbackProgress = new PlaybackProgress();

            playbackProgress.setPosition(duration2);

            // Played time divided by speed; e.g. 20000 played at speed 2 gives 10000.
            playbackProgress.setDuration(videoController.getPlayedDuration() / videoController.speed);
            playbackProgress.bufferedTime = videoController.getBufferedTime();

            VideoPlayer videoPlayer = videoController.player;
            // Zero when there is no player, which also skips the play_buffer event.
            int bufferCount1 = videoPlayer == null ? 0 : videoPlayer.bufferCount;
            playbackProgress.bufferCount = bufferCount1;
            BitmapGradientDrawable controls1 = videoController.controls;

            Map entryMap = StatsReporter.statsMap;
            // Both events need the cache entry keyed by this controls instance; no entry means no
            // event.
            if (controls1 != null) {
               Map entryMap1 = StatsReporter.statsMap;
               // play_buffer is sent only after at least one buffer, and only when the entry has
               // both a listener and a media item.
               if (bufferCount1 > 0) {
                  CacheEntry cacheEntry = (CacheEntry) entryMap1.get(controls1);
                  if (cacheEntry != null) {
                     BaseView listener1 = cacheEntry.listener;
                     if (listener1 != null) {
                        TrackingSession mediaItem = cacheEntry.mediaItem;
                        if (mediaItem != null) {

                           long totalDuration = playbackProgress.duration;
                           BufferStats bufferStats = new BufferStats();

                           bufferStats.buffersTime = playbackProgress.bufferedTime;
                           bufferStats.totalDuration = totalDuration;
                           bufferStats.bufferCount = playbackProgress.bufferCount;

                           JSONObject trackJson = StatsReporter
                                   .buildJson(mediaItem,
                                           cacheEntry.key, cacheEntry.state, listener1);

                           String id = ReportFlags
                                   .getSessionId(mediaItem);
                           EventContext eventContext = new EventContext(mediaItem, id, trackJson, bufferStats);
                           eventContext.reported = false;
                           StatsReporter.report(eventContext
                                   , null, "play_buffer", null);
                        }
                     }

                  }
               }

               // Looked up again because the play_buffer branch leaves the entry in the map.
               CacheEntry cacheEntry = (CacheEntry) entryMap1.get(controls1);

               if (cacheEntry != null) {
                  BaseView baseView = cacheEntry.listener;
                  if (baseView != null) {
                     TrackingSession mediaItem = cacheEntry.mediaItem;
                     if (mediaItem != null) {
                        long position = playbackProgress.position;
                        long totalDuration = playbackProgress.duration;
                        VideoBackupStats videoBackupStats = new VideoBackupStats();

                        videoBackupStats.buffersTime = playbackProgress.bufferedTime;
                        videoBackupStats.totalDuration = totalDuration;
                        videoBackupStats.videoBackup = 0;

                        JSONObject trackJson = StatsReporter
                                .buildJson(mediaItem,
                                        cacheEntry.key, cacheEntry.state, baseView);

                        String id = ReportFlags.getSessionId(mediaItem);
                        EventContext eventContext = new EventContext(mediaItem, id, trackJson, videoBackupStats);
                        eventContext.reported = false;

                        // A JSONException skips the feed_over report, but the entry is still
                        // removed below.
                        try {
                           JSONObject data = new JSONObject();
                           data.put("duration", position);
                           // duration carries the end position, and percent comes from the
                           // progress object.
                           data.put("percent", playbackProgress.getProgressPercent());
                           StatsReporter.report(eventContext, reportHelper, "feed_over", data);
                        } catch (JSONException ignored) {
                        }
                        // Removing the entry means no later completion can find it for this
                        // controls instance.
                        entryMap1.remove(controls1);
                     }
                  }
               }
            }
         }

         // Pauses only when autoPause is set and isPrepared is false.
         if (!videoController.isPrepared &&
                 videoController.autoPause) {
            videoController.pause();
         }

         // Set only on the path where controls are non-null, because it sits inside that branch.
         videoController.initialized = true;
      }

   }
}
