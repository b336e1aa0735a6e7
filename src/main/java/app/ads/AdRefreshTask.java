/*
 * Runnable that, each time it runs, calls zza with a null argument on the AdManagerAdView it was
 * given.
 */
package app.ads;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class AdRefreshTask implements Runnable {
    public final AdManagerAdView view;

    public AdRefreshTask(AdManagerAdView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.zza(null);
    }
}
