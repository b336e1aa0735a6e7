// Stand-in for ads.tpat.TpatClient, the tracking (TPAT) client of a bundled ad SDK (renamed) that no served package
// holds: no tracking request reaches a network; every request answers as failed, with the reason.
package ads.tpat;

import http.HttpRequest;
import http.HttpResponse;
import http.HttpResponseBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import meta.EventMetadata;
import net.RequestResult;

public class TpatClient {
    /** Order id -> time (ms) before which its requests are held back. */
    public final Map<String, Long> blockedUntil = new ConcurrentHashMap<>();

    public RequestResult request(String url, Map headers, String body, HttpMethod method, EventMetadata metadata) {
        return new RequestResult(false, "tracking requests are not sent in this app: " + method + " " + url);
    }

    public static RequestResult requestWithDefaults(TpatClient client, String url, Map headers, EventMetadata metadata, int reason) {
        return client.request(url, headers, null, HttpMethod.GET, metadata);
    }

    /** The answer given in place of a request that failed locally: an empty 204 for the same request. */
    public static HttpResponse mockTpatResponse(HttpRequest request) {
        HttpResponseBuilder builder = new HttpResponseBuilder();
        builder.request = request;
        builder.code = 204;
        return builder.build();
    }

    /** The order id of a request body; this app's requests carry none. */
    public static String getOrderId(Object body) {
        return "";
    }
}
