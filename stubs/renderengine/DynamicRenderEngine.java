// Stand-in for DynamicRenderEngine, the native dynamic-template renderer of the Pangle (ByteDance) ad SDK (renamed). No template is at hand, so a render fails (code 106) to its callback; no ad is fetched or shown.
package renderengine;

import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;

import solnetor.RenderCallback;
import solnetor.RenderViewProvider;

public class DynamicRenderEngine implements RenderViewProvider {
    public DynamicRootView rootView;
    public boolean cancelled;

    public void render(RenderCallback callback) {
        if (!cancelled) callback.onError(106, "no dynamic template");
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
