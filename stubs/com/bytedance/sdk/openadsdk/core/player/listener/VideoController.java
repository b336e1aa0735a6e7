// Stand-in for VideoController, the controller of the Pangle (ByteDance) ad SDK's feed video view (renamed); only the members the bundled code calls. It plays nothing on its own.
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;
import app.media3.VideoPlayer;
import app.session.TrackingSession;

public class VideoController {
    public VideoPlayer player;
    public VideoMediaEvents mediaEvents;
    public TrackingSession session;
    public View videoView;
    public String tag = "VideoController";
    public long startTime, currentPosition;
    public boolean autoPlay, started;

    public View getVideoView() {
        return videoView;
    }
}
