/*
 * Relays ad-loaded and ad-clicked callbacks for an AdManagerView. Each handler asks the owner's
 * remote ad manager for the current ad info and passes it to the owner's listener. It then runs
 * the inherited handling. A missing manager or a failed remote call leaves the ad info null rather
 * than aborting the callback.
 */
package ads.remote;

import android.os.RemoteException;

import com.google.android.gms.ads.K_2;
import com.google.android.gms.ads.T_2;

import logging.Logger2;

public final class AdListenerDelegate extends DelayedRefreshRunnable {

    public final AdManagerView owner;

    public AdListenerDelegate(final AdManagerView owner){
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(K_2 listener) {
        // The listener is read from the owner on every callback, so replacing owner.listener takes
        // effect at the next load or click.
        final T_2 listener2 = this.owner.listener;
        AdInfo adinfo= null;
        if(this.owner.adManager!=null){
            try {
                adinfo= this.owner.adManager.getAdInfo();
            }catch (RemoteException e){
                Logger2.logThrowable("#007 Could not call remote method.", e);
            }
        }
        // The listener is notified before the superclass handler runs.
        listener2.A(adinfo);
        super.onAdLoaded(listener);
    }

    @Override
    public final void onAdClicked() {
        final T_2 listener = this.owner.listener;
        AdInfo adinfo= null;
        if(this.owner.adManager!=null){
            try {
                adinfo= this.owner.adManager.getAdInfo();
            }catch (RemoteException e){
                Logger2.logThrowable("#007 Could not call remote method.", e);
            }
        }
        listener.A(adinfo);
        super.onAdClicked();
    }
}
