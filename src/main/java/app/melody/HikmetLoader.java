/*
 * Background task that reloads the hikmet list into the fragment's allItems, then signals the
 * fragment's handler to rebuild the screen.
 */
package app.melody;

import app.landebex.AppHelper;

public final class HikmetLoader implements Runnable {
    public final HikmetFragment fragment;
    public final boolean forceRefresh;

    public HikmetLoader(HikmetFragment fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        // The language comes from the int preference local, defaulting to 1, and the cache is
        // never preferred.
        this.fragment.allItems = ContentRepository.loadHikmetNames(this.fragment.getHostActivity(), AppHelper.toLanguageCode(this.fragment.prefs4.getInt("local", 1)), forceRefresh, false);
        // Message 0 is posted with a 300 ms delay.
        this.fragment.handler.sendEmptyMessageDelayed(0, 300);
    }
}
