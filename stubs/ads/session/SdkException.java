// Stand-in for ads.session.SdkException, an internal of a bundled ad SDK (renamed) that no served package holds:
// an SDK error that is reported (to the log here; no report reaches a network).
package ads.session;

import meta.EventMetadata;

public class SdkException extends RuntimeException {
    public EventMetadata metadata;

    public SdkException(String message) {
        super(message);
    }

    public void report() {
        android.util.Log.w("SdkException", getMessage());
    }
}
