/*
 * Tracks playback position against duration. Both setters wrap a position past a positive duration
 * back into the range 1..duration.
 */
package app.player.stats;

import app.tracking.PlayerError;

public final class PlaybackProgress {
    public PlayerError source;
    public long position = 0L;
    public long bufferedTime = 0L;
    public long duration = 0L;
    public int bufferCount;
    public boolean finished = false;
    public int retryCount;

    public final void setPosition(long position) {
        this.position = position;

        // With duration 1000, position 2500 becomes 500. Position 2000 wraps to 0 and is set to
        // 1000, so an exact multiple reads as complete.
        if (this.duration > 0 && this.position > this.duration) {
            this.position %= this.duration;
            if (this.position == 0) {
                this.position = this.duration;
            }
        }
    }

    /**
     * Returns 0 while duration is unknown and caps the result at 100; position 250 of 1000 gives
     * 25.
     */
    public final int getProgressPercent() {
        if (duration <= 0) return 0;
        return Math.min((int) (position * 100 / duration), 100);
    }

    public final void setDuration(long duration) {
        this.duration = duration;
        if (this.duration > 0 && this.position > this.duration) {
            this.position %= this.duration;
            if (this.position == 0) {
                this.position = this.duration;
            }
        }
    }
}
