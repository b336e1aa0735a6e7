/*
 * Runnable that delivers a load result to the dispatcher's listener on the handler's thread. The
 * listener is read at run time, and the result is dropped if it is null.
 */
package app.image3;

import api.LogSink;

public final class SuccessNotifier implements Runnable {
    public final DispatchingListener dispatcher;
    public final api.ImageResult result;

    public SuccessNotifier(DispatchingListener listener, api.ImageResult result) {
        this.dispatcher = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        LogSink listener = dispatcher.listener;
        if (listener != null) {
            listener.attach(result);
        }
    }
}
