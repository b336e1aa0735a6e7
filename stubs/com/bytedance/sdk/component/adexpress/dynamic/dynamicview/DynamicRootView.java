// Stand-in for DynamicRootView, the root view of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed): it keeps what its widgets
// hand it (the dislike view, the countdown listener) and the render request it was made for; no ad is fetched or shown.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import listener.TimeOutListener;

public class DynamicRootView extends FrameLayout {
    // What the ad allows its render to show: dislike and feedback buttons, and the render type (Q).
    public static class RenderRequest {
        public boolean allowDislike, allowFeedback;
        public int Q;
    }

    public int logoUnionHeight;
    public RenderRequest renderRequest;
    public View dislikeView;
    public TimeOutListener timeOutListener;

    public DynamicRootView(Context context) {
        super(context);
    }

    public int getLogoUnionHeight() {
        return logoUnionHeight;
    }

    public RenderRequest getRenderRequest() {
        return renderRequest;
    }

    public void setDislikeView(View view) {
        dislikeView = view;
    }

    public void setTimeOutListener(TimeOutListener listener) {
        timeOutListener = listener;
    }
}
