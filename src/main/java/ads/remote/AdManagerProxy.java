/*
 * Binder proxy for a remote object under a given descriptor, typed as IOnPaidEventListener, adding
 * no methods.
 */
package ads.remote;

import android.os.IBinder;

import com.google.android.gms.internal.ads.f1_2;

public final class AdManagerProxy extends f1_2 implements IOnPaidEventListener {
  public AdManagerProxy(IBinder iBinder, String str) {
    super(iBinder, str);
  }
}
