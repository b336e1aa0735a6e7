package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;

/**
 * Forwards calls to the wrapped callback, if there is one.
 */
public final class VideoListenerProxy implements ItemCallback {

    /**
     * This may be null, in which case every call is silently dropped.
     */
    public final ItemCallback delegate;

    public VideoListenerProxy(ItemCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemChanged(View view, int position) {
        if (delegate != null) {
            delegate.onItemChanged(view, position);
        }
    }
}
