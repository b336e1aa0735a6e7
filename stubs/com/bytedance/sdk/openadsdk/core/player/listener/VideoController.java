// Stand-in for VideoController, the controller of the Pangle (ByteDance) ad SDK's feed video view (renamed); only the members the bundled code calls. It plays nothing on its own.
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;
import app.controller.StatsListener;
import app.media3.VideoPlayer;
import app.playback2.VideoPlayerImpl;
import app.tracking.PlayerError;
import app.tracking.ReportHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class VideoController extends VideoPlayerImpl {
    public VideoPlayer player;
    public VideoMediaEvents mediaEvents;
    public View videoView;
    public String tag = "VideoController";
    public long startTime, currentPosition;
    public boolean autoPlay, started;
    // The player state last applied, and the flags the state changes set.
    public int currentState;
    public boolean suppressed, enabled = true, controlsShown, tipsClickable;
    public WeakReference<VideoStateCallback> callbackRef;
    // Playback bookkeeping: paused, prepared, released, the progress and play times in ms, the speed.
    public boolean paused, isPrepared, released, autoPause, initialized, bindPending, completionReported;
    public long duration, lastPosition, lastReported, playDuration, bufferedTime, updateInterval = 200L, speed = 1L;
    public int playCount, errorCode;
    public Reference playerRef, listenerRef;
    public StatsListener statsListener;
    public ReportHelper reporter;
    public PlayerError lastError;
    // The progress tick and the controls' auto-hide, posted on the controller's handler.
    public final Runnable tickRunnable = () -> scheduleProgress(updateInterval);
    public final Runnable hideControlsTask = () -> {
        if (controls != null && controls.controlsContainer != null) controls.controlsContainer.setVisibility(View.GONE);
    };

    public View getVideoView() {
        return videoView;
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    // Drops the work posted on the controller's handler.
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public void reportError(PlayerError error) {
        lastError = error;
    }

    // Posts the next progress tick after the given delay, while not released.
    public void scheduleProgress(long delayMs) {
        handler.removeCallbacks(tickRunnable);
        if (!released && !paused) handler.postDelayed(tickRunnable, delayMs);
    }

    public void updateProgress(long position, long total) {
        currentPosition = position;
        duration = total;
        if (controls != null) controls.updateProgress((int) position);
    }

    public long getPlayedDuration() {
        return playDuration;
    }

    public long getBufferedTime() {
        return bufferedTime;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tickRunnable);
    }
}
