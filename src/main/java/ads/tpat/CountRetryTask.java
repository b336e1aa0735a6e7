/*
 * Sends one tracking request to url and keeps a failure count for key in the map stored by the
 * manager. The count is read before the request. Each failed result raises and saves it, and a
 * failure at a count of five or more removes the key and reports TPAT_RETRY_FAILED. Every non-null
 * result is then passed to manager.handleResult.
 */
package ads.tpat;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import meta.EventMetadata;

import net.RequestResult;

import ads.session.DefaultSdkException;
import ads.session.SdkException;

import java.util.Map;

public final class CountRetryTask implements Runnable {
    public final TpatManager manager;
    public final String key;
    public final String url;

    public CountRetryTask(TpatManager manager, String key, String url) {
        this.manager = manager;
        this.key = key;
        this.url = url;
    }

    @Override
    public final void run() {
        TpatManager manager = this.manager;
        // The map is changed locally and then handed back through setFailedRequests, so every
        // change must be followed by that call to be kept.
        Map failedRequests = manager.getFailedRequests();
        String key = this.key;
        Integer storedAttempt = (Integer) failedRequests.get(key);
        int attempt;
        if (storedAttempt != null) {
            attempt = storedAttempt;
        } else {
            // A key with no stored count is treated as a first try, count 0.
            attempt = 0;
        }
        String url = this.url;
        EventMetadata metadata = manager.metadata;
        RequestResult result = TpatClient.requestWithDefaults(manager.client, url, null, metadata, 14);

        // A null result ends the task without handleResult; a key that already has a count is
        // dropped, while a fresh key was never added.
        if (result == null) {
            if (attempt != 0) {
                failedRequests.remove(key);
                manager.setFailedRequests(failedRequests);
            }
            return;
        }

        if (!result.isSuccess) {
            // Example: a stored count of 5 and another failure removes the key and reports, while
            // a stored count of 2 becomes 3.
            if (attempt >= 5) {
                failedRequests.remove(key);
                manager.setFailedRequests(failedRequests);

                SdkException exception = new DefaultSdkException(Sdk$SDKError.b_2.TPAT_RETRY_FAILED, url);
                exception.metadata = metadata;
                exception.report();
            } else {
                attempt++;
                failedRequests.put(key, attempt);
                manager.setFailedRequests(failedRequests);
            }
        }

        manager.handleResult(result, url);
    }
}
