/*
 * Runnable that reports an ad load failure to the listener stored on its owner's builder.
 */
package ads.remote;

import android.os.RemoteException;

import util.Logger2;

public final class AdFailedToLoadNotifier implements Runnable {
  public final AdLoaderStub owner;

  public AdFailedToLoadNotifier(AdLoaderStub host) {
    this.owner = host;
  }

  @Override
  public final void run() {
    AdFailedToLoadListener listener = this.owner.builder.listener;
    // The listener is read when run executes, not at construction, so one set later is still used;
    // with none set nothing happens.
    if (listener != null) {
      try {
        listener.onAdFailedToLoad();
      } catch (RemoteException e) {
        Logger2.error("Could not notify onAdFailedToLoad event.", e);
      }
    }
  }
}
