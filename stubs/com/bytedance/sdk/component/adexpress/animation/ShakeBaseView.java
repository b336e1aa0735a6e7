// Stand-in for ShakeBaseView, the shake-to-open prompt view of the Pangle (ByteDance) ad SDK's splash layer (renamed); only the members the bundled code calls. It reads no sensor.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import org.json.JSONObject;

public abstract class ShakeBaseView extends FrameLayout {
    public ShakeBaseView(Context context, View rootView, int drawableStyle, int width, int height, JSONObject config) {
        super(context);
        attachShakeView(context, rootView);
    }

    public abstract void attachShakeView(Context context, View rootView);

    public abstract void setShakeText(String shakeText);
}
