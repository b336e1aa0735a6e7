// Stand-in for net.RequestResult, an internal of a bundled ad SDK (renamed) that no served package holds:
// the outcome of one tracking request.
package net;

public class RequestResult {
    public final boolean isSuccess;
    public final String error;

    public RequestResult(boolean isSuccess, String error) {
        this.isSuccess = isSuccess;
        this.error = error;
    }
}
