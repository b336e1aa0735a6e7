/*
 * Runs a request's action queue on an executor thread, one action at a time, until the queue is
 * empty.
 */
package app.image3;

import app.image2.ErrorAction;
import app.image2.RequestHandler;

public final class RequestRunnable implements Runnable {
    public final ImageRequest request;

    public RequestRunnable(ImageRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        ImageRequest req = request;
        try {
            // The queue is polled on each pass, so actions enqueued during handle also run.
            while (true) {
                RequestHandler action = (RequestHandler) req.actions.poll();
                if (action == null) {
                    return;
                }
                action.handle(req);
            }
        } catch (Throwable t) {
            String message = t.getMessage();
            new ErrorAction(2000, message, t).handle(req);
            // The error is reported through ErrorAction first. The remaining actions are then
            // discarded so none run after the failure.
            req.actions.clear();
        }
    }
}
