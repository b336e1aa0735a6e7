// Stand-in for a Pangle SDK progress view (shrunk name lc_2): a ProgressBar.
package com.bytedance.sdk.openadsdk.core.JXs;

public class lc_2 extends android.widget.ProgressBar {
    public lc_2(android.content.Context context) {
        super(context);
    }
}
