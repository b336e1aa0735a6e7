// Stand-in for BaseWidget, the base of the Pangle (ByteDance) ad SDK's feed video widget (renamed); only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;

public class BaseWidget {
    public Object controller;
    public View container;
    public Object layoutTarget;
    public Object layoutInfo;
    public int layoutMode;
    public boolean visible, playing, released;

    public static void refresh(BaseWidget widget) {
        View view = widget.container;
        widget.visible = view != null && view.isShown();
    }

    public void stopPlayback() {
        playing = false;
    }

    public void release() {
        released = true;
        playing = false;
        controller = null;
    }

    public static void applyLayout(BaseWidget widget, Object target, int mode) {
        widget.layoutTarget = target;
        widget.layoutMode = mode;
    }

    public static Object getLayoutTarget(BaseWidget widget) {
        return widget.layoutTarget;
    }

    public static Integer getLayoutMode() {
        return 0;
    }

    public static View getContainer(BaseWidget widget) {
        return widget.container;
    }

    public static void setLayoutInfo(BaseWidget widget, Object info) {
        widget.layoutInfo = info;
    }
}
