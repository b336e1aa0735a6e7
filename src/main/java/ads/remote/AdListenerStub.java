/*
 * Dispatches incoming binder transactions for an ad listener by transaction code and forwards
 * opened and closed events to a mediation adapter. It assumes the concrete object is an
 * AdEventCallback and that its utils field, when set, is a MediationBridge whose adapter is an
 * A3_2; otherwise the casts throw ClassCastException. Handled codes write a no-exception reply and
 * return true.
 */
package ads.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.A3_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.s3_2;

import api.connection.CommonUtils;
import mediation.MediationBridge;
import util.Logger2;

public abstract class AdListenerStub extends g1_2 implements IAdListener {
  public AdListenerStub(String str) {
    super(str);
  }

  // Code 2 reports the ad opened and code 3 closed; codes 4 and 5 are accepted without action.
  @Override
  public final boolean g(int i, Parcel parcel, Parcel parcel2) {
    // Code 1 reads a zze from the request parcel. When utils is set, error.getClass() throws
    // NullPointerException if the read gave null; nothing else is done with the error.
    if (i == 1) {
      zze error = (zze) h1_2.A(parcel, zze.CREATOR);
      h1_2.B(parcel);
      if (((AdEventCallback) this).utils != null) {
        error.getClass();
      }
    } else if (i == 2) {
      AdEventCallback adEventCallback = (AdEventCallback) this;
      CommonUtils adLoaderCallback = adEventCallback.utils;
      if (adLoaderCallback != null) {
        A3_2 adapter = (A3_2) ((MediationBridge) adLoaderCallback).adapter;
        adapter.getClass();
        // checkMainThread throws IllegalStateException off the main thread, so the adapter's
        // remote call below runs only on the main thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        Logger2.info("Adapter called onAdOpened.");
        try {
          ((s3_2) adapter.A).l();
        } catch (RemoteException e) {
          // A RemoteException from the adapter's remote object is only logged, and the transaction
          // still replies with success.
          Logger2.logFailure("#007 Could not call remote method.", e);
        }
      }
    } else if (i == 3) {
      AdEventCallback adEventCallback2 = (AdEventCallback) this;
      CommonUtils adLoaderCallback2 = adEventCallback2.utils;
      if (adLoaderCallback2 != null) {
        A3_2 closedAdapter = (A3_2) ((MediationBridge) adLoaderCallback2).adapter;
        closedAdapter.getClass();
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        Logger2.info("Adapter called onAdClosed.");
        try {
          ((s3_2) closedAdapter.A).zzf();
        } catch (RemoteException e2) {
          Logger2.logFailure("#007 Could not call remote method.", e2);
        }
      }
    } else if (i != 4 && i != 5) {
      // Unknown codes return false without writing any reply.
      return false;
    }
    parcel2.writeNoException();
    return true;
  }
}
