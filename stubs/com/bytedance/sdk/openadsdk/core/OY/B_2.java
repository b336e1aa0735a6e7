// Stand-in for B_2, the web template renderer of the Pangle (ByteDance) ad SDK (renamed). No template page is loaded, so a render always fails (code 106) to its callback; no ad reaches a network.
package com.bytedance.sdk.openadsdk.core.OY;

import android.view.View;

import solnetor.RenderCallback;

public class B_2 extends app.template.AppUtils {
    public RenderCallback D;

    public void render() {
        if (D != null) D.onError(106, "no web template");
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void reset() {
        D = null;
    }
}
