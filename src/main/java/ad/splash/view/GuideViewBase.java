/*
 * Base guide view: the constructor stores its arguments and then calls initView. The base initView
 * builds an HD view from the model's style. It lays the view out full width and 200 dp tall at the
 * bottom, then sets the guide text. Subclasses may override initView, release and refresh, while
 * getView stays final and returns the view field.
 */
package ad.splash.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.animation.HD;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.JXs;

import screen.ScreenUtils;

public class GuideViewBase implements AdView {
    public HD view;
    public Context context;
    public admodel.AdModel model;
    /**
     * Read by initView to shift the bottom margin; final, so it is fixed for the object's
     * lifetime.
     */
    public final int bottomOffset;
    public JXs dynamicView;

    /**
     * @param context 上下文
     * @param model   模型
     */
    public GuideViewBase(
            final Context context,
            final JXs dynamicView,
            final admodel.AdModel model,
            final int bottomOffset) {
        // Every field is assigned before initView runs, because initView reads context, model and
        // bottomOffset.
        this.bottomOffset = bottomOffset;
        this.context = context;
        this.dynamicView = dynamicView;
        this.model = model;
        initView();
    }

    public void initView() {
        view = new HD(context, model.info.style);

        final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ScreenUtils.dpToPx(200, context));

        param.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The margin is 100 dp minus bottomOffset: an offset of 30 gives 70 dp, and an offset
        // above 100 gives a negative margin.
        param.bottomMargin = (int) ScreenUtils.dpToPx(100 - bottomOffset, context);

        view.setLayoutParams(param);

        // Any Throwable from setGuideText is swallowed, so construction finishes even if the guide
        // text cannot be set.
        try {
            view.setGuideText(model.info.guideText);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void release() {
        view.clearAnimation();
    }

    @Override
    public void refresh() {
        view.Lxb();
    }

    @Override
    public final ViewGroup getView() {
        return view;
    }

}
