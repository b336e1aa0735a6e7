/*
 * Callback that reports which item view now sits at a given position.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;

public interface ItemCallback {

    void onItemChanged(View itemView, int position);
}
