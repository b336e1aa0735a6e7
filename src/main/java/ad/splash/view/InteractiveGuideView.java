/*
 * Guide view whose initView is empty, so the base constructor creates no view and sets no layout
 * or text. release and refresh call clearAnimation and Lxb directly on the inherited view field,
 * which must be assigned before either call.
 */
package ad.splash.view;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.JXs;

public final class InteractiveGuideView extends GuideViewBase {
    @Override
    public final void initView() {

    }

    /**
     * @param context 上下文
     * @param model   模型
     */
    public InteractiveGuideView(
            final Context context,
            final JXs dynamicView,
            final admodel.AdModel model,
            final int bottomOffset) {
        super(context, dynamicView, model, bottomOffset);
    }

    @Override
    public final void release() {
        view.clearAnimation();
    }

    @Override
    public final void refresh() {
        view.Lxb();
    }

}
