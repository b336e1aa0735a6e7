/*
 * Refreshes the player's position from the backend media player unless positionLocked is set, then
 * posts message 100 to the player's handler with no delay.
 */
package app.media3;

import android.os.Handler;

import app.video.ManagedVideoPlayer;

public final class PositionSyncTask implements Runnable {

    public final VideoPlayer player;
    public boolean positionLocked;
    public long lastPosition;

    public PositionSyncTask(final ManagedVideoPlayer player) {
        this.player = player;
    }

    public final void run() {
        if (this.player.backend != null) {
            try {
                if (!this.positionLocked) {
                    final PlayerWrapper backend = (PlayerWrapper) this.player.backend;
                    long currentPosition = 0L;
                    try {
                        currentPosition = backend.mediaPlayer.getCurrentPosition();
                    } catch (Throwable ignored) {
                    }
                    // Taking the max keeps the position from dropping below lastPosition: with
                    // lastPosition 5000, a reported 4200 leaves position at 5000, and so does a
                    // failed read that stays at 0.
                    this.player.position = Math.max(this.lastPosition, currentPosition);
                }
                long position = this.player.position;
            } catch (Throwable throwable) {
                throwable.toString();
            }
        }

        // Message 100 is sent even when there is no backend or the position update failed.
        final Handler handler = this.player.handler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(100, 0L);
        }

    }
}
