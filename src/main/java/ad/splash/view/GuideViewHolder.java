/*
 * Creates an Sfi guide view centred in a FrameLayout parent, wrap-content wide and 120 dp tall. It
 * shows the model's guide text and hands clicks to the dynamic view's click listener. The view is
 * built once in the constructor. release and refresh skip their call when the view is null.
 */
package ad.splash.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.animation.Sfi;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.JXs;

import screen.ScreenUtils;

public final class GuideViewHolder implements AdView {
    public final Sfi guideView;

    public GuideViewHolder(
            final Context context, final JXs dynamicView, final admodel.AdModel model) {
        guideView = new Sfi(context);
        final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) ScreenUtils.dpToPx(120, context));
        param.gravity = Gravity.CENTER;
        guideView.setLayoutParams(param);
        // Children may draw beyond the guide view's 120 dp height without being clipped.
        guideView.setClipChildren(false);
        guideView.setGuideText(model.info.guideText);
        // The object returned by getDynamicClickListener is cast to View.OnClickListener; a
        // non-null object of another type throws ClassCastException here.
        guideView.setOnClickListener((View.OnClickListener) dynamicView.getDynamicClickListener());
    }

    @Override
    public final void release() {
        final Sfi view = guideView;
        if (view != null) {
            view.clearAnimation();
        }
    }

    @Override
    public final void refresh() {
        final Sfi view = guideView;
        if (view != null) {
            view.Lxb();
        }
    }

    @Override
    public final ViewGroup getView() {
        return guideView;
    }

}
