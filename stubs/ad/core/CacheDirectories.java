// Stand-in for the ad SDK's cache-directory holder (renamed by the shrinker): the context the directories live under.
package ad.core;

import android.content.Context;

public class CacheDirectories {
    public final Context context;

    public CacheDirectories(Context context) {
        this.context = context;
    }
}
