/*
 * Bundles the activity, the resolved debug settings and the request for one buildRequest call; the
 * builder argument is not stored.
 */
package app.consent;

import android.app.Activity;

import L.DebugSettings;
import zb.ConsentRequestParameters;

public final class RequestContext {
    public final Activity activity;
    public final DebugSettings params;
    public final ConsentRequestParameters request;

    public RequestContext(ConsentRequestBuilder builder, Activity activity, DebugSettings params, ConsentRequestParameters request) {
        this.activity = activity;
        this.params = params;
        this.request = request;
    }
}
