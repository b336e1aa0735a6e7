/*
 * X0_2 request carrying a header map and a RequestGuard callback alongside the URL, tag and spec
 * passed to its superclass.
 */
package ads.volley;

import common.RequestGuard;

import com.google.android.gms.internal.ads.X0_2;

import java.util.HashMap;
import java.util.Map;

public final class HeaderedRequest extends X0_2 {
    public final RequestGuard callback;
    public final Map headers;
    /**
     * Always null; this class never supplies a body.
     */
    public final byte[] body = null;
    public HeaderedRequest(final String url, final TaggedRequest tag,
                           final RequestSpec spec, final HashMap map, final RequestGuard bounds) {
        super(url, tag, spec);
        this.headers = map;
        this.callback = bounds;
    }
}
