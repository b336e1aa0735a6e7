// Stand-in for com.bytedance.sdk.openadsdk.core.player.listener.VideoErrorTask, the Pangle (ByteDance) feed video's error task (renamed): the controls stop loading and buffering; only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.core.player.listener;

public class VideoErrorTask implements Runnable {
    public final VideoPlayListener listener;
    public final app.tracking.PlayerError error;
    public VideoErrorTask(VideoPlayListener listener, app.tracking.PlayerError error) { this.listener = listener; this.error = error; }
    @Override public void run() { BitmapGradientDrawable controls = listener.controller.controls; if (controls != null) { controls.setLoading(false); controls.setBuffering(false); } }
}
