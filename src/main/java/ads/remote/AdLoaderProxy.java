/*
 * Wraps a remote binder under the given descriptor as an IAdLoaderListener, adding no methods.
 */
package ads.remote;

import android.os.IBinder;

import com.google.android.gms.internal.ads.f1_2;

public final class AdLoaderProxy extends f1_2 implements IAdLoaderListener {
  public AdLoaderProxy(IBinder iBinder, String str) {
    super(iBinder, str);
  }
}
