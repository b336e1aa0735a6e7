/*
 * Builds the feedback control of a dynamic layout. When ReflectionUtils.isBound() is true it uses
 * an ImageView showing a drawable resource; otherwise it uses a TextView showing a string
 * resource, styled from the render model. The constructor registers the view as the root's dislike
 * view and hides it if the root's render request disallows dislike or feedback. applyStyle then
 * fills in the look. Both methods branch on isBound(), so its value must not change between them
 * or the casts fail.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import app.backup.ReflectionUtils;
import app.util3.ArrayComparator;
import display.DisplayUtils;
import render.RenderModel;
import render.TextStyle;

public class FeedbackView extends BaseWidget {
    public FeedbackView(Context context, DynamicRootView dynamicRootView, RenderModel dynamicWidget) {
        super(context, dynamicRootView, dynamicWidget);
        if (ReflectionUtils.isBound()) {
            contentView = new ImageView(context);
            ((ImageView) contentView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            // In the image branch the width is set to the height, which makes the control square.
            containerWidth = containerHeight;
        } else {
            contentView = new TextView(context);
        }
        contentView.setTag(3);
        addView(contentView, getWidgetLayoutParams());
        dynamicRootView.setDislikeView(contentView);
        // Without a render request the view stays visible. With one, both allowDislike and
        // allowFeedback must be true for it to stay visible.
        if (dynamicRootView.getRenderRequest() != null) {
            if (!dynamicRootView.getRenderRequest().allowDislike ||
                    !dynamicRootView.getRenderRequest().allowFeedback) {
                contentView.setVisibility(GONE);
                setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean applyStyle() {
        super.applyStyle();
        if (ReflectionUtils.isBound()) {
            // The stroked background is optional; a null drawable leaves the current background in
            // place.
            android.graphics.drawable.GradientDrawable gd = ReflectionUtils.createStrokedDrawable(getContext(), model);

            if (gd != null) {
                ((ImageView) contentView).setBackground(gd);
            }
            ((ImageView) contentView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // An id of 0 or less is treated as missing, and no image is set.
            int resId = ArrayComparator.getDrawableResId(getContext(), "tt_reward_full_feedback");
            if (resId > 0) {
                ((ImageView) contentView).setImageResource(resId);
            }
            return true;
        }
        ((TextView) contentView).setText(getText());
        // Text branch: text, alignment, colour and size all come from the model.
        contentView.setTextAlignment(model.getTextAlignment());
        ((TextView) contentView).setTextColor(model.getTextColor());
        ((TextView) contentView).setTextSize(model.style.textSize);

        contentView.setBackground(getBackgroundDrawable());

        TextStyle style = model.style;
        // Single-line text is centred and ends in an ellipsis. Multi-line text gets a fixed line
        // count only when maxLines is positive; otherwise its line count is left unlimited.
        if (!style.multiLine) {
            ((TextView) contentView).setMaxLines(1);
            ((TextView) contentView).setGravity(Gravity.CENTER);
            ((TextView) contentView).setEllipsize(TextUtils.TruncateAt.END);
        } else if (style.maxLines > 0) {
            ((TextView) contentView).setLines(style.maxLines);
            ((TextView) contentView).setEllipsize(TextUtils.TruncateAt.END);
        }

        // Padding values in the style are dp and are cast to int before conversion, so fractions
        // are dropped; for example, 4.7 dp becomes 4 dp.
        contentView.setPadding((int) DisplayUtils.dpToPx((int) style.paddingLeft, ReflectionUtils.getCurrentContext()),
                (int) DisplayUtils.dpToPx((int) style.paddingTop, ReflectionUtils.getCurrentContext()),
                (int) DisplayUtils.dpToPx((int) style.paddingRight, ReflectionUtils.getCurrentContext()),
                (int) DisplayUtils.dpToPx((int) style.paddingBottom, ReflectionUtils.getCurrentContext()));

        ((TextView) contentView).setGravity(Gravity.CENTER);
        return true;
    }

    /**
     * The label comes from a named string resource, not from the model.
     */
    public String getText() {
        return ArrayComparator.getString(ReflectionUtils.getCurrentContext(), "tt_reward_feedback");
    }
}
