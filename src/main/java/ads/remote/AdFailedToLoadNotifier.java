package ads.remote;

import android.os.RemoteException;

import util.Logger2;

public final class AdFailedToLoadNotifier implements Runnable {
  public final SearchHost owner;

  public AdFailedToLoadNotifier(SearchHost host) {
    this.owner = host;
  }

  @Override
  public final void run() {
    AppBarOffsetListener listener = this.owner.builder.listener;
    if (listener != null) {
      try {
        listener.onAdFailedToLoad();
      } catch (RemoteException e) {
        Logger2.error("Could not notify onAdFailedToLoad event.", e);
      }
    }
  }
}
