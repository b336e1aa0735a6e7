// Stand-in for VideoController, the controller of the Pangle (ByteDance) ad SDK's feed video view (renamed); only the members the bundled code calls. It plays nothing on its own.
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import app.media3.VideoPlayer;
import app.session.TrackingSession;

import java.lang.ref.WeakReference;

public class VideoController {
    public VideoPlayer player;
    public VideoMediaEvents mediaEvents;
    public TrackingSession session;
    public View videoView;
    public String tag = "VideoController";
    public long startTime, currentPosition;
    public boolean autoPlay, started;
    // The player state last applied, and the flags the state changes set.
    public int currentState;
    public boolean suppressed, enabled = true, controlsShown, tipsClickable;
    public WeakReference<VideoStateCallback> callbackRef;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public View getVideoView() {
        return videoView;
    }

    // Drops the work posted on the controller's handler.
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }
}
