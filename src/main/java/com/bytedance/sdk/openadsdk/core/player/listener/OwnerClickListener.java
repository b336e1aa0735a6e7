/*
 * Click listener that releases the owning widget whenever the view it is set on is clicked.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;

/**
 * 宿主视图点击监听
 */
public final class OwnerClickListener implements View.OnClickListener {

    public final BaseWidget owner;

    public OwnerClickListener(BaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.release();
    }

}
