/*
 * Holds one tracking request: method, headers, body and the number of attempts so far. Two
 * requests are equal only when all four match, so copies that differ only in attempt are distinct
 * values.
 */
package ads.tpat;

import java.util.Map;

import lang.Equality;

import text.StringBuilders;

public final class TpatRequest {
    public final HttpMethod method;
    public final Map headers;
    public final String body;
    public final int attempt;

    public TpatRequest(HttpMethod method, Map headers, String body, int attempt) {
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.attempt = attempt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TpatRequest)) {
            return false;
        }
        TpatRequest other = (TpatRequest) o;
        return method == other.method && Equality.areEqual(headers, other.headers)
                && Equality.areEqual(body, other.body) && attempt == other.attempt;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in order with factor 31; headers and body count as 0 when null, but
        // method must be non-null.
        int result = method.hashCode() * 31;
        result = (result + (headers == null ? 0 : headers.hashCode())) * 31;
        result = (result + (body != null ? body.hashCode() : 0)) * 31;
        return Integer.hashCode(attempt) + result;
    }

    @Override
    public final String toString() {
        // StringBuilders.finish receives the attempt and the closing parenthesis to complete the
        // text.
        return StringBuilders.finish(new StringBuilder("GenericTpatRequest(method=").append(method).append(", headers=")
                .append(headers).append(", body=").append(body).append(", attempt="), attempt, ')');
    }
}
