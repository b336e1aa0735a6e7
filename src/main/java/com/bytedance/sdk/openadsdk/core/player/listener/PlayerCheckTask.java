/*
 * Runnable that refreshes the controls if present. Then, only when the controller is prepared, it
 * calls onVideoEnd on the object held by playerRef.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import java.lang.ref.Reference;

/**
 * @className: PlayerCheckTask
 * @Description: 刷新控件并回调结束
 */
public final class PlayerCheckTask implements Runnable {
   public final VideoPlayListener holder;

   public PlayerCheckTask(VideoPlayListener holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      final VideoController videoController = this.holder.controller;

      final BitmapGradientDrawable controls = videoController.controls;

      if (controls != null) {
         controls.refresh();
      }

      boolean prepared = videoController.isPrepared;
      if (prepared) {
         Reference playerRef = videoController.playerRef;
         if (playerRef != null) {
            Object player = playerRef.get();
            // The target is cast to VideoStateCallback; a null reference or a cleared target skips
            // the call.
            if (player != null) {
               ((VideoStateCallback) player).onVideoEnd();
            }
         }
      }
   }
}
