// Stand-in for ClickListener, the Pangle (ByteDance) ad SDK's feed video view as its seek bar listener holds it (renamed): its controls,
// and whether it draws its own seek thumb.
package com.bytedance.sdk.openadsdk.core.player.listener;

public class ClickListener extends BitmapGradientDrawable {
    public boolean useCustomThumb;
    public Object thumbHolder;
}
