// Stand-in for BaseNativeLayout, the base of the Pangle (ByteDance) ad SDK's native ad layouts (renamed): builds the layout on creation
// from plain views; only the members the bundled layouts use. No ad is fetched or shown.
package com.bytedance.sdk.openadsdk.nativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.customview.CustomFrameLayout;
import com.bytedance.sdk.openadsdk.core.customview.CustomImageView;
import com.bytedance.sdk.openadsdk.core.customview.CustomTextView;
import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;

public class BaseNativeLayout extends FrameLayout {
    public CustomFrameLayout mediaView, overlayView;
    public CustomImageView iconView;
    public CustomTextView titleView, subtitleView, buttonView;

    public BaseNativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildLayout(context);
    }

    public void buildLayout(Context context) {
    }

    public CustomFrameLayout createMediaView(Context context) {
        return new CustomFrameLayout(context);
    }

    public CustomFrameLayout createOverlayView(Context context) {
        return new CustomFrameLayout(context);
    }

    public PAGLogoView createLogoView(Context context) {
        return new PAGLogoView(context);
    }

    public CustomImageView createIconView(Context context) {
        return new CustomImageView(context);
    }

    public CustomTextView createTitleView(Context context) {
        return new CustomTextView(context);
    }

    public CustomTextView createSubtitleView(Context context) {
        return new CustomTextView(context);
    }

    public CustomTextView createButtonView(Context context) {
        return new CustomTextView(context);
    }
}
