// Stand-in for BitmapGradientDrawable, a hide step of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

public class BitmapGradientDrawable {
    public ViewController widget;
}
