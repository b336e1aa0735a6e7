/*
 * Runnable that carries one position and duration sample. It fires a one-time percent tracking
 * task once playback passes 30 percent, then passes the sample to the controller's updateProgress.
 * The player's completed flag gates the tracking, so it fires at most once for each flag.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.settings.ConfigManager;
import app.config.PercentTask;
import app.config.PercentTracker;
import app.playback2.VideoPlayerImpl;
import app.session.SessionInfo;
import app.session.TrackingSession;

public final class ProgressReportTask implements Runnable {

   public final VideoPlayListener holder;
   public final long position;
   public final long duration;

   public ProgressReportTask(VideoPlayListener holder, long position, long duration) {
      this.holder = holder;
      this.position = position;
      this.duration = duration;
   }

   @Override
   public void run() {
      final VideoPlayerImpl videoPlayer = this.holder.controller;
      AtomicBoolean completed = videoPlayer.completed;
      boolean flag = completed.get();
      long currentPosition = this.position;
      long totalDuration = this.duration;
      // 播放进度超过 30% 时只上报一次
      if (!flag && ConfigManager.getInstance().videoPercentEnabled
              && totalDuration > 0 && currentPosition * 1.0 / totalDuration > 0.3) {
         // Set before the session check, so a null session still uses up the one-time chance.
         completed.set(true);
         TrackingSession session = videoPlayer.session;
         if (session != null) {
            final PercentTracker instance = PercentTracker.getInstance();
            int state;
            // With percentFilter on, only sessions in state 8, 7 or 3 are tracked; with it off,
            // any valid session is tracked.
            if (!TextUtils.isEmpty("videoPercent30")
                    && ConfigManager.getInstance().videoPercentEnabled
                    && TrackingSession.isValid(session)
                    && (!ConfigManager.getInstance().percentFilter
                    || (state = ((SessionInfo) session).state) == 8 || state == 7 || state == 3)) {
               instance.track(new PercentTask(instance, session));
            }
         }
      }

      // Runs for every sample, whether or not the tracking fired.
      this.holder.controller
              .updateProgress(currentPosition, totalDuration);
   }
}
