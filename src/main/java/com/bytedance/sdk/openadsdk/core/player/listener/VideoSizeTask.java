/*
 * Runnable that fits the video frame into the controller's video view while keeping the aspect
 * ratio, then posts a VideoLayoutRunnable with the fitted size to the controller's handler. Video
 * width and height come from the backend's media player and stay 0 when the backend or media
 * player is missing or the player is released. Any size of zero or less stops the run without
 * posting, and any Throwable is caught.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import java.util.Objects;

import app.media3.PlayerWrapper;
import app.media3.VideoPlayer;

/**
 * @className: VideoSizeTask
 * @Description: 视频大小异步更新任务
 */
public final class VideoSizeTask implements Runnable {
   public final VideoPlayListener holder;

   public VideoSizeTask(VideoPlayListener holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      final VideoController videoController = this.holder.controller;

      try {
         if (videoController.getPlayer() != null) {
            final VideoPlayer player = videoController.player;
            if (player != null && videoController.videoView != null) {

               int videoWith = 0;
               videoWith = videoController.player.backend == null ? videoWith
                       : (videoController.player.released ? videoWith
                       : ((PlayerWrapper) videoController.player.backend).mediaPlayer == null ? videoWith
                       : ((PlayerWrapper) videoController
                               .player.backend).mediaPlayer.getVideoWidth());

               int videoHeight = 0;
               videoHeight = videoController.player.backend == null ? videoHeight
                       : (videoController.player.released ? videoHeight
                       : ((PlayerWrapper) videoController
                               .player.backend).mediaPlayer == null ? videoHeight
                       : ((PlayerWrapper) videoController
                               .player.backend).mediaPlayer.getVideoHeight());

               int availableWith = videoController.videoView.getWidth();

               int availableHeight = videoController.videoView.getHeight();

               // Returns early before the view is measured or the video size is known.
               if (availableWith <= 0) {
                  return;
               }

               if (availableHeight <= 0) {
                  return;
               }

               if (videoHeight <= 0) {
                  return;
               }

               if (videoWith <= 0) {
                  return;
               }

               int finalWith = availableWith;
               int finalHeight = availableHeight;
               // A square video uses the smaller view side for both; e.g. a 1080x720 view gives
               // 720x720.
               if (videoWith == videoHeight) {
                  finalHeight = availableWith > availableHeight ? availableHeight : availableWith;
                  finalWith = finalHeight;
               } else if (videoWith > videoHeight) {
                  // A landscape video fills the width; e.g. a 1080-wide view with a 1920x1080
                  // video gives height 1080 / 1.7778 = 607.
                  finalWith = availableWith;
                  finalHeight = (int) (availableWith * 1.0 / (videoWith * 1.0F / videoHeight));
               } else {
                  // A portrait video fills the height; e.g. a 720-high view with a 720x1280 video
                  // gives width 720 / 1.7778 = 405.
                  finalHeight = availableHeight;
                  finalWith = (int) (availableHeight * 1.0 / (videoHeight * 1.0F / videoWith));
               }

               // Clamps a result that is too large or truncates to 0 back to the view size.
               if (finalHeight > availableHeight || finalHeight <= 0) {
                  finalHeight = availableHeight;
               }

               // e.g. a 100x1000 view with a 720x1280 video computes width 562, which is clamped
               // to 100 while the height stays 1000, so the aspect ratio is not kept.
               if (finalWith > availableWith || finalWith <= 0) {
                  finalWith = availableWith;
               }

               // The new size is posted to the controller's handler rather than applied inside
               // this task.
               videoController.handler.post(new VideoLayoutRunnable(videoController, finalWith, finalHeight));
               return;
            }
         }

         Objects.toString(videoController.errorCode);
         Objects.toString(videoController.getPlayer());
      } catch (final Throwable e) {
         e.toString();
      }

   }
}
