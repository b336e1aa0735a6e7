/*
 * Seek bar listener that turns user drags into player positions. Each progress change, from 0 to
 * 100, becomes milliseconds that are shown on the controls. Starting a drag swaps in a pressed
 * thumb and puts the controls into seeking mode. Releasing restores the normal thumb, resets the
 * controls when the seek is accepted, and posts a position message to the player engine when it is
 * in certain states. Except for the thumb swap, every step needs the host to be seekable.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import ads.util.AppContextHolder;

import android.widget.SeekBar;

import app.engine.PlayerBase;
import app.media3.PositionMessageTask;
import app.playback2.VideoPlayerImpl;
import app.util.ResourceUtils;

/**
 * 进度条拖动事件监听
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final ClickListener host;

    public SeekBarProgressListener(ClickListener loadingProgressBar) {
        this.host = loadingProgressBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BitmapGradientDrawable flinkDrawable = this.host;

        if (!flinkDrawable.isSeekable()) {
            return;
        }

        VideoPlayerImpl player = (VideoPlayerImpl) flinkDrawable.player;
        // Without media info, no position is computed or shown.
        if (player.mediaInfo == null) {
            return;
        }

        // Progress is a percentage of durationMs; e.g. progress 25 with durationMs 60000 gives
        // 15000.
        final long progress0 = (long) (progress * player.durationMs * 1.0F / 100.0F);
        if (player.durationMs > 0) {
            player.position = (int) (progress0);
        } else {
            // A duration of zero or less pins the position to 0.
            player.position = 0;
        }

        final BitmapGradientDrawable playBtn = player.controls;
        if (playBtn != null) {
            playBtn.updateProgress(player.position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        final ClickListener adVideoView = this.host;

        // The thumb is swapped only when no custom thumb is used and a thumb holder exists, and
        // this happens even when seeking is disabled.
        if (!adVideoView.useCustomThumb && adVideoView.thumbHolder != null) {
            seekBar.setThumb(ResourceUtils.getDrawable(AppContextHolder.getContext(), "tt_seek_thumb_press"));
        }

        if (!adVideoView.isSeekable()) {
            return;
        }

        seekBar.setThumbOffset(0);
        AddButtonClickListener videoPlayer1 = adVideoView.player;
        seekBar.getProgress();
        final BitmapGradientDrawable controls = ((VideoPlayerImpl) videoPlayer1).controls;
        if (controls != null) {
            controls.startSeeking();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final ClickListener adVideoView = this.host;
        if (!adVideoView.useCustomThumb && adVideoView.thumbHolder != null) {
            seekBar.setThumb(ResourceUtils
                    .getDrawable(AppContextHolder.getContext(),
                            "tt_seek_thumb_normal"));
        }

        if (!this.host.isSeekable()) {
            return;
        }

        seekBar.setThumbOffset(0);
        AddButtonClickListener videoPlayer = this.host.player;
        // The progress at release is the 0 to 100 value and goes straight to canSeekTo.
        final int targetPosition = seekBar.getProgress();

        final VideoPlayerImpl player = (VideoPlayerImpl) videoPlayer;
        if (player.playerBase != null) {
            long oldProgress = player.position;
            // seekOK is false when controls are null.
            boolean seekOK = player.controls != null && player.controls.canSeekTo(targetPosition);
            if (player.playerBase != null) {
                // On an accepted seek, the controls leave loading and buffering, restart auto-hide
                // and become visible.
                if (seekOK) {
                    final BitmapGradientDrawable controls = player.controls;
                    if (controls != null) {
                        controls.setState(0);
                        player.controls.setLoading(false);
                        player.controls.setBuffering(false);
                        player.controls.resetAutoHide();
                        player.controls.showControls();
                    }
                }

                PlayerBase play = player.playerBase;

                // Only an engine that is not released and is in state 207, 206 or 209 gets the
                // message. The message carries oldProgress, the millisecond position stored by
                // onProgressChanged.
                if (!play.released) {
                    final int state = play.state;
                    if (state == 207
                            || state == 206
                            || state == 209) {
                        final PlayerBase player1 = play;
                        // Posted to the engine rather than applied here, whether or not canSeekTo
                        // accepted the seek.
                        player1.post(new PositionMessageTask(player1, oldProgress));
                    }
                }
            }
        }

    }
}
