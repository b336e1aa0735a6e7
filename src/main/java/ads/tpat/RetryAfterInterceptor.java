/*
 * Sends each request and reads a Retry-After header from the response. A positive number of
 * seconds on a request whose URL ends in "ads" stores a block time in milliseconds in
 * tpatClient.blockedUntil, keyed by the order id from the body. A failure while sending, including
 * OutOfMemoryError, returns TpatClient.mockTpatResponse for the request instead of throwing.
 */
package ads.tpat;

import chain.InterceptorChain;

import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;

public final class RetryAfterInterceptor implements HttpInterceptor {
    public final TpatClient tpatClient;

    public RetryAfterInterceptor(TpatClient tpatClient) {
        this.tpatClient = tpatClient;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpRequest request = chain.request;
        HttpResponse response;
        String retryAfterHeader;
        try {
            response = chain.proceed(request);
            retryAfterHeader = response.headers.get("Retry-After");

            // A missing or empty header returns the response with nothing recorded.
            if (retryAfterHeader == null || retryAfterHeader.length() == 0) {
                return response;
            }
        } catch (OutOfMemoryError e) {
            return TpatClient.mockTpatResponse(request);
        } catch (Exception e) {
            e.getMessage();
            return TpatClient.mockTpatResponse(request);
        }

        try {
            long retryAfterSeconds = Long.parseLong(retryAfterHeader);
            // Zero or negative seconds record no block.
            if (retryAfterSeconds > 0L) {
                String url = request.url.asString();
                // Example: Retry-After 30 at a clock of 1,000,000 ms stores 1,030,000.
                long timestamp = retryAfterSeconds * 1000 + System.currentTimeMillis();

                if (url.endsWith("ads")) {
                    String orderId = TpatClient.getOrderId(request.body);

                    // An empty order id records nothing.
                    if (orderId.length() > 0) {
                        Long blockedTimestamp = timestamp;
                        tpatClient.blockedUntil.put(orderId, blockedTimestamp);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            return TpatClient.mockTpatResponse(request);
        } catch (Exception e) {
            // an unreadable header leaves the response as it is
        }

        return response;
    }
}
