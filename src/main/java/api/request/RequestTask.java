/*
 * Runnable that ApiClient.request posts onto the shared request thread. It sends the pending
 * request through a new PagerTouchListener built from the client. If sending throws, it logs the
 * error. It then passes the callback a fixed error code, the error message, an empty JSON body and
 * the request's task source.
 */
package api.request;

import async.DatabaseProvider;

import logging.DebugLog;

import transport.MainPagerAdapter;
import transport.QuranDbHelper;
import hms.client.ResponseHeader;
import transport.SecondaryPageListener;

import org.json.JSONObject;

public final class RequestTask implements Runnable {
    public final ApiClient client;
    public final SecondaryPageListener request;

    public RequestTask(ApiClient client, SecondaryPageListener request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void run() {
        SecondaryPageListener request = this.request;
        PagerTouchListener sender = new PagerTouchListener(this.client);

        try {
            // Catching Throwable also covers Errors raised while sending, not only exceptions.
            sender.send(request);
        } catch (Throwable error) {
            DebugLog.logException("HuaweiApi", "sendRequest has exception", error);

            // Every local starts as null, so a failure while gathering them makes the null check
            // below skip the callback instead of passing partial data.
            QuranDbHelper target = null;
            ResponseHeader header = null;
            String body = null;
            DatabaseProvider taskSource = null;
            MainPagerAdapter callback = null;

            try {
                target = sender.target;
                header = new ResponseHeader(907135001, error.getMessage());
                // The body is an empty JSON object, "{}".
                body = (new JSONObject()).toString();
                taskSource = request.taskSource;
                callback = request.callback;
            } catch (Throwable notifyError) {
                DebugLog.error("HuaweiApi", "<notifyCpException> " + notifyError.getMessage());
            }

            // Example: if request.callback is null, nothing is notified and an error is logged
            // instead.
            if (target != null && header != null && body != null && taskSource != null && callback != null) {
                callback.onResult(target, header, body, taskSource);
            } else {
                DebugLog.error("HuaweiApi", "<notifyCpException> isNotify is false, Can not notify CP.");
            }
        }
    }
}
