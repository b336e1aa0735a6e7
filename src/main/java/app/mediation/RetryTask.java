/*
 * Performs one retry of an ad load held in a RetryRequest. It stamps retry metadata into the
 * request's parameter maps, records the attempt time, and calls the request's loader with the
 * request itself as the last argument.
 */
package app.mediation;

import ads.core.SdkCore;

import android.content.Context;

import java.util.Map;

public final class RetryTask
        implements Runnable {

    public final RetryRequest retryRequest;
    public final int retryDelaySec;
    public final String requestId;

    public RetryTask(RetryRequest retryRequest, int retryDelaySec, String requestId) {
        super();
        this.retryRequest = retryRequest;
        this.retryDelaySec = retryDelaySec;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        Map<String, Object> params = retryRequest.parameters;
        // These maps belong to the request, so each run overwrites the same keys. For example,
        // delay 8 with attempts 3 leaves retry_delay_sec 8 and retry_attempt 3.
        params.put("retry_delay_sec", retryDelaySec);
        params.put("retry_attempt", retryRequest.retryState.attempts);

        Context context = (Context) retryRequest.contextRef.get();
        // A cleared context reference falls back to SdkCore.DEFAULT_CONTEXT, so the load still
        // receives a Context.
        if (context == null) {
            context = SdkCore.DEFAULT_CONTEXT;
        }

        InitiationSource initiationSource = InitiationSource.PUBLISHER_INITIATED;

        Map<String, Object> extras = retryRequest.extraParameters;
        extras.put("art", "exponential_retry");
        extras.put("era", retryRequest.retryState.attempts);

        // The timestamp is set before load is called, so it marks when this attempt began even if
        // load throws.
        retryRequest.lastAttemptMillis = System.currentTimeMillis();

        retryRequest.loader.load(
                requestId,
                retryRequest.adapterSpec,
                retryRequest.adFormat,
                retryRequest.parameters,
                retryRequest.extraParameters,
                context,
                retryRequest);
    }

}
