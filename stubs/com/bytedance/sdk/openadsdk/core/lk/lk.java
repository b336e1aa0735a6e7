// Stand-in for a renamed Pangle ad root view, used by app/util2/SdkUtils.kt.
package com.bytedance.sdk.openadsdk.core.lk;

public class lk extends android.widget.FrameLayout {
    public lk(android.content.Context context) { super(context); }
}
