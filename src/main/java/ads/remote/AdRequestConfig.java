/*
 * Immutable-looking snapshot of an AdRequestBuilder. The sets and the map are wrapped in
 * unmodifiable views: they cannot be changed through this object, but later edits to the builder's
 * collections still show through. The two bundles and the URL list are shared with the builder
 * without wrapping.
 */
package ads.remote;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class AdRequestConfig {

    public final Set keywords;

    public final Bundle networkExtras;

    public final Map mediationExtras;

    public final Set testDeviceIds;

    public final Bundle customExtras;

    public final boolean testMode;

    public final int timeoutMillis;

    public final ArrayList contentUrls;

    public final int maxAdRating;

    public final Set blockedCategories;

    /**
     * Not set by the constructor; it stays 0 until assigned.
     */
    public long timestamp= 0L;

    public AdRequestConfig(AdRequestBuilder builder){

        // Same list object as the builder's, so edits on either side are visible to both.
        this.contentUrls= builder.contentUrls;
        this.keywords= Collections.unmodifiableSet(builder.keywords);
        // Bundles are mutable and shared, unlike the wrapped sets and map.
        this.networkExtras= builder.networkExtras;
        this.mediationExtras= Collections.unmodifiableMap(builder.mediationExtras);
        this.maxAdRating= builder.maxAdRating;
        this.testDeviceIds= Collections.unmodifiableSet(builder.testDeviceIds);
        this.customExtras= builder.customExtras;
        this.blockedCategories= Collections.unmodifiableSet(builder.blockedCategories);
        this.testMode= builder.testMode;
        this.timeoutMillis= builder.timeoutMillis;
    }
}
