/*
 * Worker-thread job that loads the region's cached manifest, stores its entries on the fragment
 * and then signals the fragment's handler.
 */
package rentevio;

import app.landebex.AppHelper;

public final class RentevioLoadTask implements Runnable {
    public final RentevioFragment fragment;

    public RentevioLoadTask(RentevioFragment rentevioFragment) {
        fragment = rentevioFragment;
    }

    @Override
    public final void run() {
        RentevioFragment rentevioFragment = fragment;
        int regionId = rentevioFragment.regionId;
        // The region id serves both as the cache type, which decides whether downloads are
        // allowed, and, through toLanguageCode, as the cache file key.
        RentevioCache cache = new RentevioCache(rentevioFragment.getHostActivity(), regionId, AppHelper.toLanguageCode(regionId));
        // The result is discarded, but the parseEntries call inside can refetch a stale manifest
        // before the next line reads it.
        cache.getRecentEntries();
        rentevioFragment.entries = cache.parseEntries(false);
        // What 1 means is defined by RentevioHandler, which only fills the list on 1.
        rentevioFragment.handler.sendEmptyMessage(1);
    }
}
