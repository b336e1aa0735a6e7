// Stand-in for c_2, the Pangle (ByteDance) ad SDK's web banner container (renamed): the fields the render steps set on it; no page is loaded, no ad reaches a network.
package com.bytedance.sdk.openadsdk.core.OY;

import solnetor.RenderCallback;
import solnetor.ViewRenderListener;
import webview.AdWebContainer;

public abstract class c_2 extends AdWebContainer {
    public ViewRenderListener B;
    public RenderCallback X;
    public Runnable P;
}
