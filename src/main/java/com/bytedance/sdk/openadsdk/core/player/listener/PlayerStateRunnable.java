/*
 * Applies a player state change posted by the state listener. It stores the new state on the
 * shared controller and drives the tips overlay from it. Work happens only when the state differs
 * from the stored one. State 0 cancels pending work and re-prepares the media events, and state 4
 * hides the overlay. Any other state pauses media, creates a full-size overlay inside the layer's
 * container if there is none, pauses the player and shows a tip built from the video's file size.
 * After any change the referenced state callback hears the new state, and state 4 always clears
 * controlsShown.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ViewUtils;
import app.util.ResourceIds;
import app.util3.ArrayComparator;
import app.video.BaseVideoController;
import com.bytedance.sdk.openadsdk.nativelayout.OverlayView;
import app.overlay.VideoLayer;
import app.overlay.VideoClickListener;
import app.overlay.PlayerEvent;
import app.media.VideoInfo;
import app.session.TrackingSessionImpl;
import app.session.TrackingSession;

/**
 * Applies a player state change to the controller and its overlay.
 */
public final class PlayerStateRunnable implements Runnable {

    /**
     * Listener whose controller this task reads and writes when it runs.
     */
    public final PlayerStateListener holder;

    public PlayerStateRunnable(PlayerStateListener holder, int state) {
        this.holder = holder;
        this.state = state;
    }

    /**
     * State to apply. It is compared with the controller's stored state, so posting the same value
     * twice does nothing except the state-4 step at the end.
     */
    public final int state;

    @Override
    public void run() {
        VideoController controller = holder.controller;
        // The old state is read before it is overwritten, so the change check below can spot a
        // repeated post.
        int prev = controller.currentState;

        if (prev != state) {
            controller.currentState = state;

            // Any state other than 0 and 4 lifts suppression, so the gate below can open for it.
            // States 0 and 4 leave the flag as it was.
            if (state != 4 && state != 0) {
                controller.suppressed = false;
            }

            // Media and overlay work needs all three conditions: not suppressed, not yet started
            // (the prepare runnable sets started), and enabled. The callback further down still
            // fires when this gate is closed.
            if (!controller.suppressed && !controller.started && controller.enabled) {
                TrackingSession session = controller.session;

                // State 0 re-prepares the media events for the current session and then skips both
                // branches below.
                if (state == 0) {
                    controller.cancelPending();
                    controller.controlsShown = true;
                    if (controller.mediaEvents != null) {
                        controller.mediaEvents.prepare(session);
                    }
                }

                // For states other than 0 and 4, media is paused and pending work is cancelled
                // before the overlay is built or shown.
                if (state != 4 && state != 0) {
                    if (controller.mediaEvents != null) {
                        controller.mediaEvents.pause();
                    }
                    controller.cancelPending();
                    controller.controlsShown = true;
                    controller.suppressed = false;

                    if (controller.mediaEvents != null) {
                        VideoInfo videoInfo = ((TrackingSessionImpl) session).videoInfo;
                        VideoLayer layer = controller.mediaEvents.layer;

                        // If the layer, its context or the session's video info is missing,
                        // nothing is drawn, but the flags set above stay in effect.
                        if (layer != null && layer.context != null && videoInfo != null) {
                            ViewGroup container = layer.container;
                            // The overlay is created once per layer and then reused. If an overlay
                            // already exists, the code goes straight to the pause and show logic.
                            if (container != null && layer.overlay == null) {
                                ViewGroup.LayoutParams lp = null;
                                // Only these three container types get layout params. Any other
                                // ViewGroup leaves lp null, so no overlay is added, and the show
                                // step below is skipped because the overlay stays null.
                                if (container instanceof RelativeLayout) {
                                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                } else if (container instanceof LinearLayout) {
                                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                } else if (container instanceof FrameLayout) {
                                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }

                                if (lp != null) {
                                    layer.overlay = new OverlayView(layer.context);
                                    layer.overlay.setLayoutParams(lp);
                                    layer.container.addView(layer.overlay);
                                    layer.tipsView = (TextView) layer.overlay.findViewById(ResourceIds.tipsTextId);

                                    // tipsClickable decides whether the close button reacts. When
                                    // it is false, the button gets no listener and is made
                                    // non-clickable.
                                    View closeBtn = layer.overlay.findViewById(ResourceIds.closeButtonId);
                                    if (controller.tipsClickable) {
                                        closeBtn.setClickable(true);
                                        closeBtn.setOnClickListener(new VideoClickListener(layer));
                                    } else {
                                        closeBtn.setOnClickListener(null);
                                        closeBtn.setClickable(false);
                                    }
                                }
                            }

                            // Stored before the show step, which reads the file size from this
                            // field.
                            layer.videoInfo = videoInfo;

                            // An overlay that is already visible (0 is View.VISIBLE) means the tip
                            // is on screen, so the player is not paused again.
                            boolean skip = false;
                            if (layer.overlay != null && layer.overlay.getVisibility() == 0) {
                                skip = true;
                            }

                            // The player is paused only when the status reports playing, but the
                            // PAUSE_VIDEO event is dispatched either way.
                            if (!skip && layer.listener != null && layer.status != null) {
                                if (layer.status.isPlaying()) {
                                    ((BaseVideoController) layer.listener).pause();
                                }
                                ((BaseVideoController) layer.listener).dispatchEvent(PlayerEvent.PAUSE_VIDEO);
                            }

                            // The tip is shown only when the overlay exists and is hidden, so
                            // repeated states do not re-save the state or reformat the text while
                            // it is visible.
                            if (layer.videoInfo != null && layer.overlay != null &&
                                    layer.context != null && layer.overlay.getVisibility() != 0) {

                                if (layer.status != null) {
                                    layer.status.saveState();
                                }

                                double fileSize = layer.videoInfo.fileSize;
                                // Converts bytes to whole megabytes, rounded up. For example, a
                                // fileSize of 5,000,000 gives 4.77, ceil gives 5, and 5.0f is
                                // passed to the format template.
                                double sizeMB = Math.ceil((fileSize * 1.0) / 1048576.0);
                                String template = ArrayComparator.getString(layer.context, "tt_video_without_wifi_tips");
                                Object[] args = {(float) sizeMB};
                                String tipMsg = String.format(template, args);

                                // The overlay is made visible before the text is set. An empty
                                // formatted message leaves the previous text unchanged.
                                ViewUtils.setVisibility(layer.overlay, 0);
                                if (layer.tipsView != null && !TextUtils.isEmpty(tipMsg)) {
                                    layer.tipsView.setText(tipMsg);
                                }

                                if (layer.overlay != null && layer.overlay.getVisibility() == 0 && layer.overlay != null) {
                                    layer.overlay.bringToFront();
                                }
                            }
                        }
                    }
                } else if (state == 4) {
                    // State 4 hides the controls and sets the overlay to GONE, keeping it for
                    // reuse.
                    controller.controlsShown = false;
                    if (controller.mediaEvents != null) {
                        VideoLayer layer = controller.mediaEvents.layer;
                        if (layer != null && layer.overlay != null) {
                            layer.overlay.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Reports the stored state, which now equals the new one, if the reference still holds
            // a callback. This runs whether or not the gate above was open.
            if (controller.callbackRef != null && controller.callbackRef.get() != null) {
                ((VideoStateCallback) controller.callbackRef.get()).onStateChanged(controller.currentState);
            }
        }

        // This sits outside the change check, so a repeated state 4 still clears controlsShown.
        if (state == 4) {
            controller.controlsShown = false;
        }
    }
}
