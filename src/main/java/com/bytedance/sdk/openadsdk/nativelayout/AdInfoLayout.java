/*
 * Builds the creative layout in code. The media view and the image view are stacked at full size
 * below a 26dp top strip, the logo is pinned to the bottom left, and a one-line description row
 * runs across the top. Children are added with FrameLayout params in drawing order, so the logo
 * and the description row draw over the media and the image. The two getters return the
 * description and image views created in buildLayout, and they return null until it has run.
 */
package com.bytedance.sdk.openadsdk.nativelayout;

import viewutil.ViewIds;
import viewutil.DisplayUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;

/**
 * 创意布局
 */
public class AdInfoLayout extends BaseNativeLayout {
    private com.bytedance.sdk.openadsdk.core.customview.CustomTextView descTextView;
    private com.bytedance.sdk.openadsdk.core.customview.CustomImageView imageView;

    public AdInfoLayout(Context context) {
        this(context,null);
    }

    public AdInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AdInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 布局渲染
     */
    @Override
    public void buildLayout(Context context) {
        //布局整体向内间距6dp
        int margin = DisplayUtils.dp2px(6,context);
        // The padding applies to every child. The media top therefore lands at 6dp + 26dp = 32dp
        // below this view's top edge.
        setPadding(margin,margin,margin,margin);

        mediaView = createMediaView(context);
        mediaView.setId(ViewIds.MEDIA);
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        // The media and the image start this far below the padded top. That leaves the strip where
        // the description row sits.
        int topMargin = DisplayUtils.dp2px(26,context);
        llp.topMargin = topMargin;
        mediaView.setLayoutParams(llp);
        addView(mediaView);

        //图片
        imageView = new com.bytedance.sdk.openadsdk.core.customview.CustomImageView(context);
        // The image covers exactly the same area as the media view. FIT_CENTER scales the whole
        // picture to fit without cropping, leaving empty bands when the aspect ratios differ.
        imageView.setId(ViewIds.IMAGE);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each child gets a new params object. A shared instance would let later edits, such as
        // the logo's gravity, change the children that were set up earlier.
        llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        llp.topMargin = topMargin;
        imageView.setLayoutParams(llp);
        addView(imageView);

        //广告信息
        PAGLogoView logoView = createLogoView(context);
        llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // BOTTOM has no horizontal part, so the logo stays at the left, 10dp in from the padded
        // left and bottom edges.
        llp.gravity = Gravity.BOTTOM;
        int infoMargin = DisplayUtils.dp2px(10,context);
        llp.leftMargin = infoMargin;
        llp.topMargin = infoMargin;
        llp.bottomMargin = infoMargin;
        logoView.setLayoutParams(llp);
        addView(logoView);

        //描述文本
        com.bytedance.sdk.openadsdk.core.customview.CustomLinearLayout decontainer = new com.bytedance.sdk.openadsdk.core.customview.CustomLinearLayout(context);
        // No gravity is set, so the row sits at the top of the frame, inside the 26dp strip above
        // the media.
        llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        decontainer.setLayoutParams(llp);
        decontainer.setOrientation(LinearLayout.HORIZONTAL);
        decontainer.setGravity(Gravity.CENTER);
        addView(decontainer);

        descTextView = new com.bytedance.sdk.openadsdk.core.customview.CustomTextView(context);
        descTextView.setId(ViewIds.DESCRIPTION);
        descTextView.setEllipsize(TextUtils.TruncateAt.END);
        descTextView.setMaxLines(1);
        descTextView.setTextColor(Color.WHITE);
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // Width 0 with weight 1 gives the text the row's full width. Together with one line and
        // END ellipsizing, a long description is cut with "…" instead of wrapping.
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
        llp2.weight = 1;
        descTextView.setLayoutParams(llp2);
        decontainer.addView(descTextView);
    }

    /**
     * Returns null until buildLayout has run.
     */
    public com.bytedance.sdk.openadsdk.core.customview.CustomTextView getTtBuDescTV() {
        return descTextView;
    }

    /**
     * Returns null until buildLayout has run.
     */
    public com.bytedance.sdk.openadsdk.core.customview.CustomImageView getTtBuImg() {
        return imageView;
    }

}
