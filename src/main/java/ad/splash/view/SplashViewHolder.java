/*
 * Holds a splash model, context and text beside an id_2 view. Only view is used: release clears
 * its animation, refresh calls Lxb, and getView returns it. The other fields are only stored.
 */
package ad.splash.view;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.animation.id_2;

public final class SplashViewHolder implements AdView {
    public Context context;
    public admodel.SplashModel model;
    public String text;
    public id_2 view;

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
