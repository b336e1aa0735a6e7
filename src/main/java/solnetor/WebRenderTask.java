/*
 * Render step that runs a provider's work through ThreadConfig.execute. start posts a web-start
 * tracking runnable and assigns a FallbackCallback to the provider before execution begins. The
 * outcome then arrives through that callback. cancel is empty, so a started web render is not
 * stopped by the chain.
 */
package solnetor;

import app.tracking.DynamicTracker;
import app.tracking.TrackWebStartRunnable;
import app.util.ThreadConfig;
import app.util3.AppUtils;

import com.bytedance.sdk.openadsdk.core.OY.A_2;
import com.bytedance.sdk.openadsdk.core.OY.B_2;
import com.bytedance.sdk.openadsdk.core.OY.O_2;

public final class WebRenderTask implements RenderTask {
	public final app.template.AppUtils provider;
	public final RenderRequest request;

	public WebRenderTask(RenderRequest request, B_2 provider) {
		this.provider = provider;
		this.request = request;
	}

	@Override
	public final void start(RenderChain chain) {
		O_2 context = (O_2) request.adContext;
		AppUtils.getHandler().post(new TrackWebStartRunnable((DynamicTracker) context.B));

		FallbackCallback fallback = new FallbackCallback(this, chain);
		B_2 provider = (B_2) this.provider;
		provider.D = fallback;
		ThreadConfig.execute(new A_2(provider));
	}

	@Override
	public final void cancel() {
	}
}
