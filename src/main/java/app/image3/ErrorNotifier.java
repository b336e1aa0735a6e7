/*
 * Runnable that replays an error callback on the handler's thread. It reads the dispatcher's
 * listener when run and drops the error if that listener is null.
 */
package app.image3;

import api.LogSink;

public final class ErrorNotifier implements Runnable {
    public final int code;
    public final String message;
    public final Throwable error;
    public final DispatchingListener dispatcher;

    public ErrorNotifier(DispatchingListener listener, int code, String message, Throwable error) {
        this.dispatcher = listener;
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override
    public final void run() {
        LogSink listener = dispatcher.listener;
        if (listener != null) {
            listener.log(code, message, error);
        }
    }
}
