/*
 * Builds a JVA tip view that wraps its content and sits at the bottom centre of a FrameLayout
 * parent. Its bottom margin comes from the model's bottom offset, and its text is the model's
 * guide text. The view is created once in the constructor. release and refresh do nothing when the
 * view is null.
 */
package ad.splash.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.backup.ReflectionUtils;

import com.bytedance.sdk.component.adexpress.animation.JVA;

import screen.ScreenUtils;

public final class BottomTipViewHolder implements AdView {
    public final JVA tipView;

    public BottomTipViewHolder(
            final Context context, final admodel.AdModel model) {
        tipView = new JVA(context);
        final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 距离底部，未设置时取默认值
        int bottom = model.info.bottomOffset;
        // A zero or negative offset counts as unset. When isBound returns true the offset becomes
        // 0, otherwise 120; for example, offset -5 while unbound gives 120 dp. A positive offset
        // such as 40 is used as given.
        if (bottom <= 0) {
            if (ReflectionUtils.isBound()) {
                bottom = 0;
            } else {
                bottom = 120;
            }
        }
        // The offset is in dp, converted by dpToPx and cast to int, so any fraction of a pixel is
        // dropped.
        param.bottomMargin = (int) ScreenUtils.dpToPx(bottom, context);
        tipView.setLayoutParams(param);
        // Lets children draw outside the tip view's bounds instead of being clipped.
        tipView.setClipChildren(false);
        tipView.setText(model.info.guideText);
    }

    @Override
    public final void release() {
        final JVA view = tipView;
        if (view != null) {
            view.clearAnimation();
        }
    }

    @Override
    public final void refresh() {
        final JVA view = tipView;
        if (view != null) {
            view.Lxb();
        }
    }

    @Override
    public final ViewGroup getView() {
        return tipView;
    }

}
