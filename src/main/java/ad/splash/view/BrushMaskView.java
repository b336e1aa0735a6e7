/*
 * Wraps an nBu image, given its path through setImageLottieTosPath, in a FrameLayout container,
 * which getView returns. The constructor lays out the container according to style. "22" makes it
 * full width and 250 dp tall, 120 dp above the bottom. "20" adds a title and hint text column and
 * pins the container to the bottom centre. Any other style gives a centred box sized from the
 * dynamic view's width. refresh calls OY on the image, and release calls lc on it and then
 * detaches the container.
 */
package ad.splash.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.backup.ReflectionUtils;
import app.util3.ArrayComparator;
import app.util3.DisplayUtils;

import com.bytedance.sdk.component.adexpress.animation.nBu;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.JXs;

import screen.ScreenUtils;

public final class BrushMaskView implements AdView {
    public final nBu imageView;
    /**
     * All layout params built in the constructor are set on this container, not on the image; the
     * image only wraps its content inside it.
     */
    public final FrameLayout container;

    /**
     * @param context 上下文
     */
    public BrushMaskView(
            final Context context, final JXs dynamicView,
            final admodel.AdModel model, final String url, final String style) {
        imageView = new nBu(context);
        imageView.setImageLottieTosPath(url);
        container = new FrameLayout(context);
        container.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // A scale of 0 counts as unset and becomes 1, so the box keeps its base size. Only the
        // default branch at the end reads these factors.
        final double xOffset = model.info.widthScale == 0 ? 1
                : model.info.widthScale;
        final double yOffset = model.info.heightScale == 0 ? 1
                : model.info.heightScale;
        // Style "22" returns early, so the image stays the container's only child and the scale
        // factors are unused.
        if ("22".equals(style)) {
            // 宽度占满
            final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dpToPx(250, context));
            // 居底层，距离底部
            param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            param.bottomMargin = (int) ScreenUtils.dpToPx(120, context);
            container.setLayoutParams(param);
            return;
        }
        // Style "20" puts the title above the hint in a vertical LinearLayout centred in the
        // container, next to the image.
        if ("20".equals(style)) {
            final LinearLayout layout = new LinearLayout(context);
            final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER;
            // A negative top margin of 5 dp pulls the text column up from the exact centre.
            param.setMargins(0, -DisplayUtils.dpToPx(5, context), 0, 0);
            layout.setLayoutParams(param);
            layout.setOrientation(LinearLayout.VERTICAL);
            // 引导标题
            final TextView title = new TextView(context);
            title.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The title text comes from the string resource id that getResourceId returns for the
            // name tt_splash_brush_mask_title.
            title.setText(context.getString(
                    ArrayComparator.getResourceId(context, "tt_splash_brush_mask_title", "string")));
            title.setTextColor(0xFFFFFFFF);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // 小字提示
            final TextView hint = new TextView(context);
            hint.setId(2097610738);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DisplayUtils.dpToPx(5, context), 0, 0);
            hint.setLayoutParams(params);
            hint.setText(context.getString(
                    ArrayComparator.getResourceId(context, "tt_splash_brush_mask_hint", "string")));
            // Non-empty model guide text replaces the default hint resource; null or empty text
            // keeps the resource string.
            if (!TextUtils.isEmpty(model.info.guideText)) {
                hint.setText(model.info.guideText);
            }
            hint.setTextColor(0xFFFFFFFF);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            layout.addView(title);
            layout.addView(hint);
            // Added after the image, so in the FrameLayout the text column draws on top of it.
            container.addView(layout);
            // 不占满，居底部
            final FrameLayout.LayoutParams param0 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param0.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // 距离底部，未设置时取默认值
            int bottom = model.info.bottomOffset;
            // Same default rule as the bottom tip: zero or negative becomes 0 when isBound is
            // true, else 120 dp.
            if (bottom <= 0) {
                if (ReflectionUtils.isBound()) {
                    bottom = 0;
                } else {
                    bottom = 120;
                }
            }
            param0.bottomMargin = (int) ScreenUtils.dpToPx(bottom, context);
            container.setLayoutParams(param0);
            // Unclipped, so children are not cut off at the container's wrap-content bounds.
            container.setClipChildren(false);
            return;
        }
        // 按动态宽度的 32% 乘以缩放系数
        final int width = (int) (0.32D * dynamicView.getDynamicWidth() * xOffset);
        final int height = (int) (0.32D * dynamicView.getDynamicWidth() * yOffset);
        final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
        param.gravity = Gravity.CENTER;
        container.setLayoutParams(param);
    }

    @Override
    public final void release() {
        // lc runs on the image first. The container is then removed only if its parent is a
        // ViewGroup, so an unattached container just skips the removal.
        imageView.lc();
        final View v = container;
        final ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }

    @Override
    public final void refresh() {
        // Only the image is refreshed; the text column added for style "20" is left unchanged.
        imageView.OY();
    }

    @Override
    public final ViewGroup getView() {
        return container;
    }
}
