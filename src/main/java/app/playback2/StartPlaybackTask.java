/*
 * Asks the controller's player to start, but only if that player exists, is not released and has a
 * handler.
 */
package app.playback2;

import app.media3.StartTask;
import app.player.PlayerBase;

public final class StartPlaybackTask implements Runnable {
    private final VideoPlayerImpl controller;

    public StartPlaybackTask(VideoPlayerImpl videoPlayerImpl) {
        this.controller = videoPlayerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerBase playerBase = this.controller.playerBase;
        if (playerBase != null && !playerBase.released && playerBase.handler != null) {
            // The pending flag is set before the post, so it is already true when the posted
            // StartTask runs.
            playerBase.startPending.set(true);
            playerBase.handler.post(new StartTask(playerBase));
        }
    }
}
