// Stand-in for app.consent.ConsentInfoRequestTask, the UMP consent SDK's consent-info request (missing). The consent server can't be had and
// no request reaches a network: the stand-in answers that no consent form is required, on the main thread.
package app.consent;

import android.app.Activity;

import ump.InfoUpdateFailureListener;
import ump.RequestParams;
import zb.ConsentSuccessListener;

public class ConsentInfoRequestTask implements Runnable {
    public final ConsentInfoRequester requester;
    public final Activity activity;
    public final RequestParams params;
    public final ConsentSuccessListener successListener;
    public final InfoUpdateFailureListener failureListener;

    public ConsentInfoRequestTask(ConsentInfoRequester requester, Activity activity, RequestParams params,
            ConsentSuccessListener successListener, InfoUpdateFailureListener failureListener) {
        this.requester = requester;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        ConsentThreads.mainHandler.post(successListener::onConsentInfoUpdateSuccess);
    }
}
