// Stand-in for app.mediation.RetryRequest, an internal of a bundled ad SDK (renamed) that no served package holds:
// a mediated ad load that is retried with its parameters, attempt count and loader; no ad is loaded in this app
// (nothing builds one).
package app.mediation;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RetryRequest {
    /** Loads a mediated ad for the request. */
    public interface Loader {
        void load(String requestId, Object adapterSpec, Object adFormat, Map<String, Object> parameters,
                  Map<String, Object> extraParameters, Context context, RetryRequest request);
    }

    /** The attempts made so far. */
    public static class RetryState {
        public int attempts;
    }

    public final Map<String, Object> parameters = new HashMap<>();
    public final Map<String, Object> extraParameters = new HashMap<>();
    public final RetryState retryState = new RetryState();
    public final WeakReference<Context> contextRef;
    public final Loader loader;
    public final Object adapterSpec;
    public final Object adFormat;
    public long lastAttemptMillis;

    public RetryRequest(Context context, Loader loader, Object adapterSpec, Object adFormat) {
        this.contextRef = new WeakReference<>(context);
        this.loader = loader;
        this.adapterSpec = adapterSpec;
        this.adFormat = adFormat;
    }
}
