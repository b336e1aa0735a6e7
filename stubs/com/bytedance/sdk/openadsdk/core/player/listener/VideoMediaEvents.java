// Stand-in for the media-event helper that the Pangle (ByteDance) ad SDK's VideoController holds as mediaEvents (renamed; the code never names its type); only the members the bundled code calls. No tracking reaches a network.
package com.bytedance.sdk.openadsdk.core.player.listener;

import app.overlay.VideoLayer;
import app.session.TrackingSession;

public class VideoMediaEvents {
    public TrackingSession session;
    public boolean running;
    public int position;
    public VideoLayer layer;

    public void prepare(TrackingSession session) {
        this.session = session;
    }

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void seekTo(int position) {
        this.position = position;
    }
}
