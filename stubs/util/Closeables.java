// Stand-in for util.Closeables, an internal of a bundled ad SDK (renamed) that no served package holds:
// closes a response body after use, keeping the first failure.
package util;

import http.HttpResponseBody;

public class Closeables {
    public static void closeFinally(HttpResponseBody body, Throwable cause) {
        if (body == null) return;
        try {
            body.close();
        } catch (RuntimeException e) {
            if (cause == null) throw e;
            cause.addSuppressed(e);
        }
    }
}
