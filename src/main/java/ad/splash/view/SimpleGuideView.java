/*
 * Guide view with an empty initView, so the base constructor builds no view. It keeps the base
 * release and refresh, which call clearAnimation and Lxb on the view field, so that field must be
 * assigned first.
 */
package ad.splash.view;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.JXs;

public final class SimpleGuideView extends GuideViewBase {
    @Override
    public final void initView() {
    }

    /**
     * @param context 上下文
     * @param model   模型
     */
    public SimpleGuideView(
            final Context context,
            final JXs dynamicView,
            final admodel.AdModel model,
            final int bottomOffset) {
        super(context, dynamicView, model, bottomOffset);
    }

}
