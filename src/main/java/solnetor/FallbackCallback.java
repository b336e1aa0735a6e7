/*
 * Receives the render outcome of a WebRenderTask. A success is reported with the task's provider
 * unless the chain has already finished, and the chain is then marked finished even when no
 * listener is set. An error goes straight to the listener: no next task is started and the chain
 * is not marked finished.
 */
package solnetor;

import android.widget.FrameLayout;

public final class FallbackCallback implements RenderCallback {
	public final WebRenderTask task;
	public final RenderChain chain;

	public FallbackCallback(WebRenderTask task, RenderChain chain) {
		this.task = task;
		this.chain = chain;
	}

	@Override
	public final void onSuccess(FrameLayout frameLayout, RenderResult result) {
		TaskChain taskChain = (TaskChain) chain;
		if (taskChain.finished.get()) return;

		RenderListener listener = taskChain.listener;
		if (listener != null) {
			listener.onRenderSuccess(task.provider, result);
		}
		taskChain.markFinished();
	}

	@Override
	public final void onError(int errorCode, String errorMsg) {
		RenderListener listener = ((TaskChain) chain).listener;
		if (listener != null) {
			listener.onRenderFail(errorCode);
		}
	}
}
