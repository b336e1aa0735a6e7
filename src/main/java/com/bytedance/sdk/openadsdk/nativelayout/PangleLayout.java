/*
 * Builds a vertical ad card in code. The upper two thirds hold the media, an overlay drawn over
 * it, and a logo at its bottom left. The lower third holds an icon/title/subtitle row and a
 * full-width button, gathered at its bottom centre. The create* factory methods come from the base
 * class, and two are overridden here so the title and subtitle are white and the title starts with
 * a fixed label at 13sp. buildLayout stores each created view in an inherited field and gives it a
 * ViewIds id. The relative rules in the info row read those ids, so each setId must run before a
 * rule that uses it.
 */
package com.bytedance.sdk.openadsdk.nativelayout;

import viewutil.ViewIds;
import viewutil.DisplayUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;

/**
 * PAG样式布局
 */
public class PangleLayout extends BaseNativeLayout {

    public PangleLayout(Context context) {
        this(context,null);
    }

    public PangleLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public com.bytedance.sdk.openadsdk.core.customview.CustomTextView createTitleView(Context context) {
        // The override applies to every title made through createTitleView, including the one
        // buildLayout places in the info row.
        com.bytedance.sdk.openadsdk.core.customview.CustomTextView tT_dspTV = super.createTitleView(context);
        tT_dspTV.setTextColor(Color.WHITE);
        tT_dspTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        tT_dspTV.setText("Pangle");
        return tT_dspTV;
    }

    /**
     * 布局渲染
     */
    @Override
    public void buildLayout(Context context) {

        //根布局垂直
        com.bytedance.sdk.openadsdk.core.customview.CustomLinearLayout root = new com.bytedance.sdk.openadsdk.core.customview.CustomLinearLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root);


        com.bytedance.sdk.openadsdk.core.customview.CustomFrameLayout container = new com.bytedance.sdk.openadsdk.core.customview.CustomFrameLayout(context);
        // Height 0 with weight 2, against weight 1 for the action area, splits the root's height
        // 2:1. For example, a root 300px tall gives 200px of media and 100px of actions.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        llp.weight = 2;
        container.setLayoutParams(llp);
        root.addView(container);

        mediaView = createMediaView(context);
        mediaView.setId(ViewIds.MEDIA);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        mediaView.setLayoutParams(flp);
        container.addView(mediaView);

        overlayView = createOverlayView(context);
        overlayView.setId(ViewIds.OVERLAY);
        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(flp);
        // The overlay is added after the media, so it draws over it in the frame. The logo added
        // next draws over both.
        container.addView(overlayView);

        //pag logo，距离底部和左边10dp
        PAGLogoView logoView = createLogoView(context);
        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // The logo sits at the bottom left, 10dp from the left and bottom of the media area.
        flp.gravity = Gravity.BOTTOM;
        int margin = DisplayUtils.dp2px(10,context);
        flp.leftMargin = margin;
        flp.topMargin = margin;
        flp.bottomMargin = margin;
        logoView.setLayoutParams(flp);
        container.addView(logoView);

        com.bytedance.sdk.openadsdk.core.customview.CustomLinearLayout action_container = new com.bytedance.sdk.openadsdk.core.customview.CustomLinearLayout(context);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        llp.weight = 1;
        action_container.setLayoutParams(llp);
        action_container.setOrientation(LinearLayout.VERTICAL);
        // Content gathers at the bottom centre, so any spare height in this third ends up above
        // the info row.
        action_container.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        //布局内边距16dp
        int padding = DisplayUtils.dp2px(16,context);
        action_container.setPadding(padding,padding,padding,padding);
        root.addView(action_container);

        //icon + title/subtitle区域,高度40dp
        com.bytedance.sdk.openadsdk.core.customview.CustomRelativeLayout activer = new com.bytedance.sdk.openadsdk.core.customview.CustomRelativeLayout(context);
        activer.setId(ViewIds.APP_INFO);
        // The row has a fixed height of 40dp. The 35dp icon below is centred vertically in it,
        // leaving 2.5dp above and below.
        activer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(40,context)));
        activer.setGravity(Gravity.CENTER);
        action_container.addView(activer);

        //icon, 35dp
        iconView = createIconView(context);
        iconView.setId(ViewIds.ICON);
        int iconWidth = DisplayUtils.dp2px(35,context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(iconWidth,iconWidth);
        // Both START and LEFT are set, and END_OF and RIGHT_OF further down. The placement then
        // holds in right-to-left and left-to-right layouts, and on API levels that read only LEFT
        // and RIGHT.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_START);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        iconView.setLayoutParams(rlp);
        activer.addView(iconView);


        //title, 高度为logo边距的两倍
        titleView = createTitleView(context);
        titleView.setId(ViewIds.TITLE);
        // The height reuses the logo margin: 2 × 10dp = 20dp. Together with the 20dp subtitle,
        // this fills the 40dp row exactly.
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,margin * 2);
        // A 6dp gap separates the icon from both text lines.
        int icon_margin = DisplayUtils.dp2px(6,context);
        rlp.leftMargin = icon_margin;
        rlp.setMarginStart(icon_margin);
        rlp.addRule(RelativeLayout.RIGHT_OF,iconView.getId());
        rlp.addRule(RelativeLayout.END_OF,iconView.getId());
        titleView.setLayoutParams(rlp);
        activer.addView(titleView);

        //subtitle 高度20dp
        subtitleView = createSubtitleView(context);
        subtitleView.setId(ViewIds.SUBTITLE);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,DisplayUtils.dp2px(20,context));
        // BELOW uses titleView's id, so the title's setId must come first, or the rule has no
        // anchor. ALIGN_BOTTOM puts the subtitle's bottom on the icon's bottom.
        rlp.addRule(RelativeLayout.BELOW,titleView.getId());
        rlp.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
        rlp.addRule(RelativeLayout.END_OF,iconView.getId());
        rlp.addRule(RelativeLayout.RIGHT_OF,iconView.getId());
        rlp.leftMargin = icon_margin;
        rlp.setMarginStart(icon_margin);
        subtitleView.setLayoutParams(rlp);
        activer.addView(subtitleView);


        //按钮 高度22dp,间距16dp
        buttonView = createButtonView(context);
        buttonView.setId(ViewIds.BUTTON);
        // The button fills the width at 22dp high. Its top margin reuses the 16dp padding to
        // separate it from the info row.
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dp2px(22,context));
        llp.topMargin = padding;
        buttonView.setLayoutParams(llp);
        action_container.addView(buttonView);

    }

    @Override
    public com.bytedance.sdk.openadsdk.core.customview.CustomTextView createSubtitleView(Context context) {
        // The override keeps the base subtitle and only makes its text white, to match the title.
        com.bytedance.sdk.openadsdk.core.customview.CustomTextView tT_subTV = super.createSubtitleView(context);
        tT_subTV.setTextColor(Color.WHITE);
        return tT_subTV;
    }

}
