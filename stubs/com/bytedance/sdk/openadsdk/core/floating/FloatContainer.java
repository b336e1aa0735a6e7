// Stand-in for FloatContainer, the container of the Pangle (ByteDance) ad SDK's floating panels (renamed): an item click closes the panel; no ad is shown.
package com.bytedance.sdk.openadsdk.core.floating;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import listener.AddButtonClickListener;

public class FloatContainer extends FrameLayout {
    public FloatContainer(Context context) {
        super(context);
    }

    public void handleItemClick(View view, int index, AddButtonClickListener item) {
        removeAllViews();
        setVisibility(View.GONE);
    }
}
