/*
 * Sends one tracked TpatRequest to url and keeps its attempt count in the manager's tracking map
 * under key. GET goes through requestWithDefaults, and POST goes through client.request with the
 * body. When retry is set and the result failed, the stored entry is replaced by a copy whose
 * attempt is one higher, or from five attempts on the key is removed and TPAT_RETRY_FAILED is
 * reported. Every non-null result then reaches manager.handleResult.
 */
package ads.tpat;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import errors.AppException;

import meta.EventMetadata;

import net.RequestResult;

import ads.session.DefaultSdkException;
import ads.session.SdkException;

import java.util.Map;

public final class RetryTpatTask implements Runnable {
    public final TpatManager manager;
    public final String key;
    public final TpatRequest request;
    public final String url;
    public final boolean retry;

    public RetryTpatTask(TpatManager manager, String key, TpatRequest request, String url, boolean retry) {
        this.manager = manager;
        this.key = key;
        this.request = request;
        this.url = url;
        this.retry = retry;
    }

    @Override
    public final void run() {
        String url = this.url;
        TpatManager manager = this.manager;
        Map trackingRequests = manager.getTrackingRequests();
        String key = this.key;
        TpatRequest previousRequest = (TpatRequest) trackingRequests.get(key);
        // The count comes from the entry stored in the map, not from this task's own request.
        int attempt = previousRequest != null ? previousRequest.attempt : 0;
        TpatRequest request = this.request;
        EventMetadata metadata = manager.metadata;
        Map headers = request.headers;

        RequestResult result;
        switch (request.method) {
            case GET:
                result = TpatClient.requestWithDefaults(manager.client, url, headers, metadata, 12);
                break;
            case POST:
                result = manager.client.request(url, headers, request.body, HttpMethod.POST, metadata);
                break;
            default:
                throw new AppException(0, 0);
        }

        // A null result ends the task without handleResult; a key with a stored attempt is
        // dropped, while a first try leaves the map as it was.
        if (result == null) {
            if (attempt != 0) {
                trackingRequests.remove(key);
                manager.setTrackingRequests(trackingRequests);
            }
            return;
        }

        // With retry false, a failed result leaves the map untouched and is still handled below.
        if (!result.isSuccess && retry) {
            // Example: a stored attempt of 5 followed by another failure removes the key and
            // reports, while a stored attempt of 2 becomes 3.
            if (attempt >= 5) {
                trackingRequests.remove(key);
                manager.setTrackingRequests(trackingRequests);
                SdkException exception = new DefaultSdkException(Sdk$SDKError.b_2.TPAT_RETRY_FAILED, url);
                exception.metadata = metadata;
                exception.report();
            } else {
                // The copy keeps the stored entry's method, headers and body when one exists, and
                // falls back to this task's request only when the key has no entry.
                TpatRequest storedRequest = (TpatRequest) trackingRequests.get(key);
                TpatRequest updatedRequest;
                if (storedRequest != null) {
                    updatedRequest = new TpatRequest(storedRequest.method, storedRequest.headers, storedRequest.body, attempt + 1);
                } else {
                    updatedRequest = null;
                }
                if (updatedRequest == null) {
                    updatedRequest = new TpatRequest(request.method, headers, request.body, attempt + 1);
                }
                trackingRequests.put(key, updatedRequest);
                manager.setTrackingRequests(trackingRequests);
            }
        }

        manager.handleResult(result, url);
    }
}
