/*
 * Builds a card with media above actions. The root height is split by weights 337 and 263, and the
 * icon/title/subtitle row sizes itself to its content. The media area stacks the media, an overlay
 * and a bottom-left logo. The action area stacks the info row and a 32dp full-width button from
 * the top. The title and subtitle come from the base factory methods unchanged. Each view is
 * stored in an inherited field with a ViewIds id, and the relative rules read those ids, so each
 * setId runs before the rule that uses it.
 */
package com.bytedance.sdk.openadsdk.nativelayout;

import viewutil.ViewIds;
import viewutil.DisplayUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;

/**
 * 权重布局
 */
public class WeightedLayout extends BaseNativeLayout {

    public WeightedLayout(Context context) {
        this(context,null);
    }

    public WeightedLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WeightedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
        // The weights 337 and 263 add up to 600, so the media area gets 337/600, about 56% of the
        // root height. For example, a root 600px tall gives 337px of media and 263px of actions.
        llp.weight = 337;
        container.setLayoutParams(llp);
        root.addView(container);


        mediaView = createMediaView(context);
        mediaView.setId(ViewIds.MEDIA);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        mediaView.setLayoutParams(flp);
        container.addView(mediaView);

        // The overlay is added after the media, so it draws over it. The logo added next draws
        // over both.
        overlayView = createOverlayView(context);
        overlayView.setId(ViewIds.OVERLAY);
        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(flp);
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
        llp.weight = 263;
        action_container.setLayoutParams(llp);
        // No gravity is set, so content starts at the top left inside the 16dp padding, and any
        // spare height falls below the button.
        action_container.setOrientation(LinearLayout.VERTICAL);
        //布局内边距16dp
        int padding = DisplayUtils.dp2px(16,context);
        action_container.setPadding(padding,padding,padding,padding);
        root.addView(action_container);

        //icon + title/subtitle区域
        com.bytedance.sdk.openadsdk.core.customview.CustomRelativeLayout activer = new com.bytedance.sdk.openadsdk.core.customview.CustomRelativeLayout(context);
        // The row wraps its content on both axes, so its size follows the 45dp icon and the longer
        // of the two text lines.
        activer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        action_container.addView(activer);

        //icon, 45*45dp
        iconView = createIconView(context);
        iconView.setId(ViewIds.ICON);
        int iconWidth = DisplayUtils.dp2px(45,context);
        // The icon has no alignment rules, so it takes the row's top left. Its 10dp end margin
        // reuses the logo margin to space it from the text.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(iconWidth,iconWidth);
        rlp.rightMargin = margin;
        rlp.setMarginEnd(margin);
        iconView.setLayoutParams(rlp);
        activer.addView(iconView);


        //title
        titleView = createTitleView(context);
        titleView.setId(ViewIds.TITLE);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title goes to the right of the icon, after its 10dp end margin. It has no vertical
        // rule, so its top lines up with the icon's top.
        rlp.addRule(RelativeLayout.RIGHT_OF,iconView.getId());
        rlp.addRule(RelativeLayout.END_OF,iconView.getId());
        titleView.setLayoutParams(rlp);
        activer.addView(titleView);

        //subtitle
        subtitleView = createSubtitleView(context);
        subtitleView.setId(ViewIds.SUBTITLE);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The subtitle stacks under the title in the same column. If the two lines are taller than
        // 45dp together, the row grows past the icon.
        rlp.addRule(RelativeLayout.BELOW,titleView.getId());
        rlp.addRule(RelativeLayout.RIGHT_OF,iconView.getId());
        rlp.addRule(RelativeLayout.END_OF,iconView.getId());
        subtitleView.setLayoutParams(rlp);
        activer.addView(subtitleView);


        //按钮 高度32dp,间距16dp
        buttonView = createButtonView(context);
        buttonView.setId(ViewIds.BUTTON);
        // The button fills the width at 32dp high. Its top margin reuses the 16dp padding to
        // separate it from the info row.
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dp2px(32,context));
        llp.topMargin = padding;
        buttonView.setLayoutParams(llp);
        action_container.addView(buttonView);

    }

}
