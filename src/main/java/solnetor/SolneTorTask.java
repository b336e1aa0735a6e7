/*
 * Render step that drives a DynamicRenderEngine. start posts a start-tracking runnable to the
 * AppUtils handler, then calls render with a SuccessErrorCallback bound to this task and the
 * chain, and that callback's outcome decides whether the chain moves on. request and renderer must
 * be set before start, because neither is null-checked there. getRootView and cancel tolerate a
 * null renderer.
 */
package solnetor;

import app.tracking.DynamicTracker;
import app.tracking.TrackStartRunnable;
import app.util3.AppUtils;

import renderengine.DynamicRenderEngine;

import android.os.Handler;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.openadsdk.core.OY.O_2;

public final class SolneTorTask implements RenderTask {
	public RenderRequest request;
	public int renderType;
	public DynamicRenderEngine renderer;

	@Override
	public final void start(RenderChain chain) {
		RenderRequest request = this.request;
		O_2 adContext = (O_2) request.adContext;
		System.currentTimeMillis();
		DynamicTracker tracker = (DynamicTracker) adContext.B;
		Handler handler;
		TrackStartRunnable startRunnable;
		// renderType 3 selects the event "dynamic_render2_start"; every other value, including the
		// default 0, selects "dynamic_render_start".
		if (renderType == 3) {
			handler = AppUtils.getHandler();
			startRunnable = new TrackStartRunnable(tracker, "dynamic_render2_start");
		} else {
			handler = AppUtils.getHandler();
			startRunnable = new TrackStartRunnable(tracker, "dynamic_render_start");
		}
		handler.post(startRunnable);
		renderer.render(new SuccessErrorCallback(this, chain));
	}

	public final DynamicRootView getRootView() {
		DynamicRenderEngine renderer = this.renderer;
		// Returns null until a renderer is assigned.
		if (renderer != null) {
			return renderer.rootView;
		}
		return null;
	}

	@Override
	public final void cancel() {
		DynamicRenderEngine renderer = this.renderer;
		if (renderer != null) {
			renderer.cancel();
		}
	}
}
