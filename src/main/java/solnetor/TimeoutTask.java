/*
 * Render step backed by a web container with a deadline. start schedules a TimeoutRunnable after
 * timeoutMillis on the shared scheduled executor and attaches a DelegatingCallback to the
 * container, so whichever comes first, the render result or the timeout, settles the task. fail is
 * the single failure path for timeouts, container errors and negative timeouts. The failed flag
 * lets it run past its guard at most once per task.
 */
package solnetor;

import app.tracking.DynamicTracker;
import app.tracking.TrackWebErrorRunnable;
import app.util.ThreadConfig;
import app.util3.AppUtils;

import executor.ExecutorHolder;

import webview.AdWebContainer;

import com.bytedance.sdk.openadsdk.core.OY.O_2;
import com.bytedance.sdk.openadsdk.core.OY.c_2;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutTask implements RenderTask {
	public final AdWebContainer container;
	public final RenderRequest request;
	public final AtomicBoolean failed;
	public ScheduledFuture timeoutFuture;

	public TimeoutTask(RenderRequest request, c_2 container, ViewRenderListener viewListener) {
		this.request = request;
		this.failed = new AtomicBoolean(false);
		this.container = container;
		container.B = viewListener;
	}

	@Override
	public final void start(RenderChain chain) {
		int timeoutMillis = this.request.timeoutMillis;
		// A negative value fails immediately with 107 and nothing is scheduled. Zero is still
		// scheduled and runs with no delay.
		if (timeoutMillis < 0) {
			fail(chain, 107, "time is ".concat(String.valueOf(timeoutMillis)));
			return;
		}
		timeoutFuture = ExecutorHolder.getScheduledExecutor().schedule(
				new TimeoutRunnable(this, chain), timeoutMillis, TimeUnit.MILLISECONDS);
		((c_2) container).X = new DelegatingCallback(this, chain);
		ThreadConfig.removeCallbacks(((c_2) container).P);
	}

	// Reports the failure once, then hands over to the next task or notifies the listener.
	public final void fail(RenderChain chain, int errorCode, String errorMessage) {
		TaskChain taskChain = (TaskChain) chain;
		// Both checks are needed. finished stops work once the chain is already settled, and
		// compareAndSet lets only the first of a racing timeout and container error through.
		if (taskChain.finished.get() || !this.failed.compareAndSet(false, true)) return;

		// Stops a pending timeout from running after a container error has already failed the
		// task.
		cancelTimeout();

		O_2 context = (O_2) this.request.adContext;
		AppUtils.getHandler().post(new TrackWebErrorRunnable((DynamicTracker) context.B, errorCode, errorMessage));
		AppUtils.reportRenderFailure("Web", errorCode, errorMessage, context.A, context.C, context.D);


		if (taskChain.hasNext(this)) {
			taskChain.runNext(this);
		} else {
			if (taskChain.finished.get()) return;
			RenderListener listener = taskChain.listener;
			if (listener == null) return;
			// Unlike SuccessErrorCallback.onError, this marks the chain finished before the
			// listener hears of the failure.
			taskChain.markFinished();
			listener.onRenderFail(errorCode);
		}
	}

	public final void cancelTimeout() {
		// Every exception is swallowed, so the success, failure and cancel paths can all call this
		// without risk of throwing.
		try {
			Future future = this.timeoutFuture;
			// A null or already-cancelled future leaves nothing to do. cancel(false) does not
			// interrupt a timeout that is already running.
			if (future == null || future.isCancelled()) return;
			this.timeoutFuture.cancel(false);
			this.timeoutFuture = null;
		} catch (Throwable th) {
		}
	}

	@Override
	public final void cancel() {
		this.container.onReleaseResources();
		cancelTimeout();
	}
}
