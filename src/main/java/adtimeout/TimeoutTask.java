/*
 * Runs when a render deadline passes. It marks the render context finished, then fails the chain
 * through the controller with code 137. The message is "real time out" followed by the timeout,
 * e.g. 3000 gives "real time out3000".
 */
package adtimeout;

import solnetor.RenderChain;

public final class TimeoutTask implements Runnable {
    public final TimeoutController controller;
    public final RenderChain renderChain;

    public TimeoutTask(TimeoutController timeoutController, RenderChain request) {
        this.controller = timeoutController;
        this.renderChain = request;
    }

    @Override
    public final void run() {
        TimeoutController timeoutController = this.controller;
        timeoutController.context.finished.set(true);
        String message = "real time out" + timeoutController.adSlot.timeoutMillis;
        timeoutController.handleFailure(this.renderChain, 137, message);
    }
}
