/*
 * Adapts the public lk field view to AdView: release clears its animation, refresh calls Lxb, and
 * getView returns it. It must be assigned first.
 */
package ad.splash.view;

import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.animation.lk;

public final class SlotViewHolder implements AdView {
    public lk view;

    @Override
    public final void release() {
        view.clearAnimation();
    }

    @Override
    public final void refresh() {
        view.Lxb();
    }

    @Override
    public final ViewGroup getView() {
        return view;
    }

}
