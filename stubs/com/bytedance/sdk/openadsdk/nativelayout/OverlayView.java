// Stand-in for OverlayView, the tips overlay of the Pangle (ByteDance) ad SDK's feed video (renamed): a tips text and a close button,
// under the ids in app.util.ResourceIds.
package com.bytedance.sdk.openadsdk.nativelayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ResourceIds;

public class OverlayView extends LinearLayout {
    public OverlayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        TextView tips = new TextView(context);
        tips.setId(ResourceIds.tipsTextId);
        tips.setTextColor(Color.WHITE);
        addView(tips);
        TextView close = new TextView(context);
        close.setId(ResourceIds.closeButtonId);
        close.setTextColor(Color.WHITE);
        close.setText("Close");
        addView(close);
    }
}
