/*
 * Turns a TimeoutTask's render outcome into chain events. On success it first cancels the pending
 * timeout. Then, unless the chain has already finished or has no listener, it reports success with
 * the task's container and marks the chain finished. Errors all go through TimeoutTask.fail.
 */
package solnetor;

import android.widget.FrameLayout;

public final class DelegatingCallback implements RenderCallback {
	public final TimeoutTask task;
	public final RenderChain chain;

	public DelegatingCallback(TimeoutTask task, RenderChain chain) {
		this.task = task;
		this.chain = chain;
	}

	@Override
	public final void onSuccess(FrameLayout layout, RenderResult result) {
		task.cancelTimeout();
		TaskChain taskChain = (TaskChain) chain;
		if (taskChain.finished.get()) return;
		RenderListener listener = taskChain.listener;
		if (listener == null) return;
		listener.onRenderSuccess(task.container, result);
		taskChain.markFinished();
	}

	@Override
	public final void onError(int errorCode, String message) {
		task.fail(chain, errorCode, message);
	}
}
