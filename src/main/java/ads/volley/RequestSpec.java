/*
 * Immutable C0_2 value pairing a cache key with a TaggedRequest.
 */
package ads.volley;

import com.google.android.gms.internal.ads.C0_2;

public final class RequestSpec implements C0_2 {
    public final String cacheKey;
    public final TaggedRequest tag;
    public RequestSpec(final String cacheKey, final TaggedRequest requestTag) {
        this.cacheKey = cacheKey;
        this.tag = requestTag;
    }
}
