// Stand-in for BaseFloatView, the base of the Pangle (ByteDance) ad SDK's floating panels (renamed): a FrameLayout whose item clicks subclasses handle; no ad is shown.
package com.bytedance.sdk.openadsdk.core.floating;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import listener.AddButtonClickListener;

public abstract class BaseFloatView extends FrameLayout {
    public BaseFloatView(Context context) {
        super(context);
    }

    public abstract void onItemClick(View view, int index, AddButtonClickListener item);
}
