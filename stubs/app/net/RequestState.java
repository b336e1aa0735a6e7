// Stand-in for the HMS Core SDK's request state (renamed by the shrinker): the callback and the response body by status.
package app.net;

public class RequestState {
    public transport.ResponseListener callback;
    public final java.util.Map<Integer, String> results = new java.util.HashMap<>();

    /** The body recorded for the status code, "{}" when none arrived. */
    public String getResult(int status) {
        String body = results.get(status);
        return body == null ? "{}" : body;
    }
}
