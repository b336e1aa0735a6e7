/*
 * Reports a SolneTorTask's outcome to tracking and to the TaskChain. On success it logs the
 * sub-render end, posts success and completion runnables, schedules a delayed runnable carrying a
 * stage name, and then notifies the listener. On error it posts an error runnable, reports a
 * failure tagged "NDR", and then either starts the next task or tells the listener.
 */
package solnetor;

import app.tracking.DynamicTracker;
import app.tracking.TrackCompleteRunnable;
import app.tracking.TrackErrorRunnable;
import app.tracking.TrackSuccessRunnable;
import app.util.ThreadConfig;
import app.util3.AppUtils;

import tracker.TrackerBase;

import android.os.Handler;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.OY.N_2;
import com.bytedance.sdk.openadsdk.core.OY.O_2;

/**
 * Callback for a SolneTorTask. On error it hands control to the next task in the chain, and
 * only the last task reports failure to the listener.
 */
public final class SuccessErrorCallback implements RenderCallback {
	public final SolneTorTask task;
	public final RenderChain chain;

	public SuccessErrorCallback(SolneTorTask task, RenderChain chain) {
		this.task = task;
		this.chain = chain;
	}

	@Override
	public final void onSuccess(FrameLayout layout, RenderResult result) {
		TaskChain taskChain = (TaskChain) chain;
		// A success that arrives after the chain has finished is ignored completely, and no
		// tracking events are logged for it.
		if (taskChain.finished.get()) return;
		SolneTorTask solneTorTask = task;
		AdContext adContext = solneTorTask.request.adContext;
		int renderType = solneTorTask.renderType;
		TrackerBase subRenderTracker = ((O_2) adContext).B;
		((DynamicTracker) subRenderTracker).logEvent(renderType == 3 ? "dynamic_sub_render2_end" : "dynamic_sub_render_end");
		O_2 context = (O_2) solneTorTask.request.adContext;
		System.currentTimeMillis();
		DynamicTracker tracker = (DynamicTracker) context.B;
		String renderStage;
		// renderType 3 pairs "dynamic_render2_success" with the stage "dynamic2_render". Any other
		// value pairs "dynamic_render_success" with "dynamic_backup_native_render".
		if (renderType == 3) {
			AppUtils.getHandler().post(new TrackSuccessRunnable(tracker, "dynamic_render2_success"));
			renderStage = "dynamic2_render";
		} else {
			AppUtils.getHandler().post(new TrackSuccessRunnable(tracker, "dynamic_render_success"));
			renderStage = "dynamic_backup_native_render";
		}
		tracker.renderFinished = Boolean.TRUE;
		ThreadConfig.postDelayed(new N_2(context, renderStage), 10);
		DynamicTracker completeTracker = (DynamicTracker) ((O_2) solneTorTask.request.adContext).B;
		AppUtils.getHandler().post(new TrackCompleteRunnable(completeTracker));
		RenderListener listener = taskChain.listener;
		// The chain is marked finished only when a listener exists. Without one, the finished flag
		// stays false, so later outcomes from other tasks are still acted on.
		if (listener != null) {
			listener.onRenderSuccess(solneTorTask.renderer, result);
			taskChain.markFinished();
		}
	}

	@Override
	public final void onError(int errorCode, String errorMsg) {
		SolneTorTask solneTorTask = task;
		AdContext adContext = solneTorTask.request.adContext;
		int renderType = solneTorTask.renderType;
		TaskChain renderChain = (TaskChain) chain;
		// Evaluated before tracking so that renderFinished is set only for the chain's last task,
		// or for a task absent from the list, since hasNext returns false for index -1.
		boolean hasNextTask = renderChain.hasNext(solneTorTask);
		O_2 context = (O_2) adContext;
		DynamicTracker tracker = (DynamicTracker) context.B;
		if (!hasNextTask) tracker.renderFinished = Boolean.TRUE;
		Handler handler;
		TrackErrorRunnable errorRunnable;
		if (renderType == 3) {
			handler = AppUtils.getHandler();
			errorRunnable = new TrackErrorRunnable(tracker, errorCode, "dynamic_render2_error");
		} else {
			handler = AppUtils.getHandler();
			errorRunnable = new TrackErrorRunnable(tracker, errorCode, "dynamic_render_error");
		}
		handler.post(errorRunnable);
		AppUtils.reportRenderFailure("NDR", errorCode, errorMsg, context.A, context.C, context.D);
		// For example, with three tasks and this one at index 1, runNext starts index 2 and the
		// listener never hears of this error.
		if (renderChain.hasNext(solneTorTask)) {
			renderChain.runNext(solneTorTask);
			return;
		}
		RenderListener listener = renderChain.listener;
		// Unlike TimeoutTask.fail, this path never marks the chain finished, even after the
		// listener has been notified of the failure.
		if (listener == null) return;
		listener.onRenderFail(errorCode);
	}
}
