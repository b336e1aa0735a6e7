// Stand-in for xan, a widget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public class xan {
    public int step;

    public static void Lxb(xan widget) {
        widget.step++;
    }
}
