/*
 * Resizes the controller's video view to the given width and height, with a RelativeLayout rule
 * that centers it in its parent.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.RelativeLayout;

/**
 * Applies the given size to the video view, centered in its parent.
 */
public final class VideoLayoutRunnable implements Runnable {

    public final VideoController controller;
    /**
     * Passed straight to RelativeLayout.LayoutParams, so either a pixel size or a constant such as
     * MATCH_PARENT works.
     */
    public final int width;
    public final int height;

    public VideoLayoutRunnable(VideoController controller, int width, int height) {
        this.controller = controller;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        VideoController c = controller;
        try {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Only TextureView and SurfaceView are resized, and any other view is left as it is.
            // Anything thrown while building or applying the params is caught, so a failed resize
            // never escapes the task.
            if (c.getVideoView() instanceof TextureView) {
                ((TextureView) c.getVideoView()).setLayoutParams(lp);
            } else if (c.getVideoView() instanceof SurfaceView) {
                ((SurfaceView) c.getVideoView()).setLayoutParams(lp);
            }
        } catch (Throwable t) {
            String tag = c.tag;
        }
    }
}
