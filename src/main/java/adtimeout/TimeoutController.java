/*
 * Guards one render task with a deadline. start schedules a TimeoutTask after the slot's
 * timeoutMillis and installs an AdDisplayCallback on the render context, so success, error or
 * timeout decides the outcome. Failures go through handleFailure, which reports the error to the
 * slot's receiver. It then either runs the next task in the chain or, at the chain's end, tells
 * the listener the render failed. Once it has done one of these, the finished flag turns later
 * failures and timeouts into no-ops.
 */
package adtimeout;

import app.io.ErrorInfo;
import app.util.ThreadConfig;

import render.BroadcastRegistry;
import render.ColorGradientDrawable;

import com.bytedance.sdk.openadsdk.core.OY.O_2;

import solnetor.RenderChain;
import solnetor.RenderListener;
import solnetor.RenderRequest;
import solnetor.RenderTask;
import solnetor.TaskChain;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import executor.ExecutorHolder;

import threadpool.MonitoredThreadPool;

public final class TimeoutController implements RenderTask {
    public final ColorGradientDrawable context;
    public final RenderRequest adSlot;
    public final AtomicBoolean finished;
    /**
     * Set by start and cleared by cancelTimeout; null when no deadline is pending.
     */
    public ScheduledFuture timeoutFuture;

    public TimeoutController(ColorGradientDrawable contexts, RenderRequest request) {
        this.context = contexts;
        this.adSlot = request;
        this.finished = new AtomicBoolean(false);
    }

    @Override
    public final void cancel() {
    }

    public final void cancelTimeout() {
        try {
            ScheduledFuture scheduledFuture = this.timeoutFuture;
            if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                // cancel(false) lets a timeout task that is already running complete instead of
                // interrupting it.
                this.timeoutFuture.cancel(false);
                this.timeoutFuture = null;
            }
        } catch (Throwable th) {
            // Any throwable from cancelling is swallowed so the caller's success or failure
            // handling continues.
            th.getMessage();
        }
    }

    /**
     * Synchronized so a timeout and an error callback arriving together cannot both advance the
     * chain.
     */
    public final synchronized void handleFailure(RenderChain request, int errorCode, String errorMessage) {
        TaskChain chain = (TaskChain) request;
        if (!chain.finished.get() && !this.finished.get()) {
            cancelTimeout();
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.code = errorCode;
            errorInfo.message = errorMessage;
            ((O_2) ((BroadcastRegistry) this.adSlot).receiver).A(errorInfo);
            // Example: on a timeout with a next task, that task runs and this controller is marked
            // finished; at the chain's end the listener gets onRenderFail with code 137.
            if (chain.hasNext(this)) {
                chain.runNext(this);
            } else if (!chain.finished.get()) {
                RenderListener listener = chain.listener;
                if (listener != null) {
                    chain.markFinished();
                    listener.onRenderFail(errorCode);
                } else {
                    // Without a listener the controller is not marked finished, so a later failure
                    // reports to the receiver again.
                    return;
                }
            } else {
                return;
            }
            this.finished.getAndSet(true);
        }
    }

    @Override
    public final void start(RenderChain chain) {
        int i = this.adSlot.timeoutMillis;
        // A negative timeout fails at once with code 137, e.g. -1 gives "time is -1"; zero
        // schedules an immediate timeout.
        if (i < 0) {
            handleFailure(chain, 137, "time is " + i);
            return;
        }
        MonitoredThreadPool threadPool = ThreadConfig.threadPool;
        this.timeoutFuture = ExecutorHolder.getScheduler().schedule(new TimeoutTask(this, chain), (long) i, TimeUnit.MILLISECONDS);
        AdDisplayCallback callback = new AdDisplayCallback(this, chain);
        ColorGradientDrawable renderContext = this.context;
        renderContext.renderCallback = callback;
        ThreadConfig.register(renderContext.handler);
    }
}
