/*
 * Pairs the raw HTTP response with the body converted from it. The body is null for non-2xx codes
 * and for 204 or 205, and toString shows only the raw response.
 */
package ads.tpat;

import http.HttpResponse;

public final class ParsedResponse {
    public final HttpResponse rawResponse;
    public final Object body;

    public ParsedResponse(HttpResponse rawResponse, Object body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    @Override
    public final String toString() {
        return rawResponse.toString();
    }
}
