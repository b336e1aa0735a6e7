// Stand-in for a renamed Pangle ad container view, used by app/util2/SdkUtils.kt.
package com.bytedance.sdk.openadsdk.core.OY;

public class tD extends android.widget.FrameLayout {
    public tD(android.content.Context context) { super(context); }
}
