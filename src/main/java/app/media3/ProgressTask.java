/*
 * Polls the backend every pollInterval milliseconds to detect stalls and report progress,
 * reposting itself through the player's handler until the player reaches state 209. A stall is a
 * poll during playback whose position equals the previous poll's. bufferTime adds up the time
 * across stalled polls, and the buffering flag controls when info codes 701 and 702 are
 * dispatched.
 */
package app.media3;

import android.os.Handler;

import app.video.ManagedVideoPlayer;

public final class ProgressTask implements Runnable
{
    public final VideoPlayer player;

    public ProgressTask(final ManagedVideoPlayer player)
    {
        this.player = player;
    }

    public final void run()
    {
        if (this.player.backend != null)
        {
            final long duration = this.player.getDuration();

            // Stall detection needs a positive duration, active playback and a lastPosition other
            // than Long.MIN_VALUE.
            if(duration > 0L && this.player.isPlaying() && this.player.lastPosition != Long.MIN_VALUE)
            {
                try
                {
                    if (this.player.lastPosition == this.player.getPosition())
                    {
                        // The check comes before the increment: with a 200 ms pollInterval,
                        // bufferTime reads 0, 200 and then 400 on successive stalled polls, so 701
                        // fires on the third one.
                        if (!this.player.buffering && this.player.bufferTime >= 400L)
                        {
                            this.player.dispatchInfo(701);
                            this.player.buffering = true;
                        }

                        this.player.bufferTime += this.player.pollInterval;
                    }
                    else
                    {
                        if (this.player.buffering)
                        {
                            // When the position moves again after buffering, the stalled time is
                            // added to bufferedTotal before 702 is dispatched; bufferTime resets
                            // in either case.
                            this.player.bufferedTotal += this.player.bufferTime;
                            this.player.dispatchInfo(702);
                            long bufferedTime = this.player.bufferedTotal;
                        }

                        this.player.bufferTime = 0L;
                        this.player.buffering = false;
                    }
                }
                catch (Throwable throwable)
                {
                    throwable.getMessage();
                }
            }

            // Progress is reported only for positive positions that changed, and lastPosition is
            // updated after the stall check so that the check compares against the previous poll.
            if(this.player.getPosition() > 0L)
            {
                if(this.player.lastPosition != this.player.getPosition())
                {
                    VideoPlayer.reportProgress(this.player, duration, this.player.getPosition());
                }

                this.player.lastPosition = this.player.getPosition();
            }

            // In state 209 the task reports the position as both arguments and stops rescheduling;
            // it also stops when the handler is null.
            if(this.player.state == 209)
            {
                VideoPlayer.reportProgress(this.player, this.player.getPosition(), this.player.getPosition());
            } else
            {
                final Handler handler = this.player.handler;
                if(handler != null)
                {
                    handler.postDelayed(this, this.player.pollInterval);
                }
            }
        }

    }
}
