package com.bytedance.sdk.openadsdk.core.player.listener;

import app.util.ThreadConfig;
import app.util3.StateListener;

/**
 * Posts player state changes to be applied by a {@link PlayerStateRunnable}.
 */
public final class PlayerStateListener implements StateListener {

    public final VideoController controller;

    public PlayerStateListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayerStateChanged(int state) {
        // Each change gets its own runnable. The previous state is read when the runnable runs,
        // not when it is posted.
        ThreadConfig.post(new PlayerStateRunnable(this, state));
    }
}
