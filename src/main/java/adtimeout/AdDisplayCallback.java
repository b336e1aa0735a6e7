/*
 * Receives the render outcome for one timeout-guarded render step. On success it cancels the
 * pending deadline. If the chain is not yet finished, it reports an error info with code 0 to the
 * slot's receiver and posts a tracking event on the IO handler. It then passes the result to the
 * chain's listener and marks the chain finished. On error it hands the code and message to the
 * controller's failure path, which may move on to the next task in the chain.
 */
package adtimeout;

import android.widget.FrameLayout;

import app.io.ErrorInfo;
import app.tracking.TrackEvent;
import app.tracking.TrackRunnable;
import app.util3.AppUtils;

import render.BroadcastRegistry;

import com.bytedance.sdk.openadsdk.core.OY.O_2;

import solnetor.RenderCallback;
import solnetor.RenderChain;
import solnetor.RenderListener;
import solnetor.RenderResult;
import solnetor.TaskChain;

public final class AdDisplayCallback implements RenderCallback {
    public final TimeoutController controller;
    public final RenderChain renderChain;

    public AdDisplayCallback(TimeoutController timeoutController, RenderChain request) {
        this.controller = timeoutController;
        this.renderChain = request;
    }

    @Override
    public final void onSuccess(FrameLayout callback, RenderResult result) {
        TimeoutController timeoutController = this.controller;
        // Cancelled first so the TimeoutTask cannot fail the chain after a successful render.
        timeoutController.cancelTimeout();
        TaskChain chain = (TaskChain) this.renderChain;
        // If the chain was already finished by the failure path, the success is dropped without
        // reporting or tracking.
        if (!chain.finished.get()) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.code = 0;
            ((O_2) ((BroadcastRegistry) timeoutController.adSlot).receiver).A(errorInfo);
            TrackEvent trackEvent = (TrackEvent) ((O_2) timeoutController.adSlot.adContext).B;
            AppUtils.getIoHandler().post(new TrackRunnable(trackEvent));
            RenderListener listener = chain.listener;
            if (listener != null) {
                listener.onRenderSuccess(timeoutController.context, result);
                // The chain is marked finished only when a listener exists; with no listener it
                // stays open.
                chain.markFinished();
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.controller.handleFailure(this.renderChain, code, message);
    }
}
