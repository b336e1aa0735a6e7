/*
 * Runnable posted by AdManagerStub.loadAd that reports the load failure to that stub's listener.
 */
package ads.remote;

import android.os.RemoteException;

import util.Logger2;

public final class AdManagerFailedNotifier implements Runnable {
  public final AdManagerStub owner;

  public AdManagerFailedNotifier(AdManagerStub stub) {
    this.owner = stub;
  }

  @Override
  public final void run() {
    // Read at run time, so a listener set after posting is used; if none is set nothing happens.
    AdFailedToLoadListener listener = this.owner.listener;
    if (listener != null) {
      try {
        listener.onAdFailedToLoad();
      } catch (RemoteException e) {
        Logger2.error("Could not notify onAdFailedToLoad event.", e);
      }
    }
  }
}
