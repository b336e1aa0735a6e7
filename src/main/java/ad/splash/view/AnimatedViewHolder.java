/*
 * Holder whose public fields are filled in by its creator; only view is used by its own methods.
 * release calls clearAnimation on view, refresh calls Lxb on it, and getView returns it. Each
 * method dereferences view without a null check, so view must be assigned first.
 */
package ad.splash.view;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.animation.tD;

import org.json.JSONObject;

public final class AnimatedViewHolder implements AdView {
    /**
     * context, model, json, text, type, width and height are only stored here; no method in this
     * class reads them.
     */
    public Context context;
    public admodel.AdModel model;
    public JSONObject json;
    public String text;
    public int type, width, height;
    public tD view;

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
