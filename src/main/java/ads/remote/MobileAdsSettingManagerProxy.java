/*
 * Wraps a remote binder under the given descriptor, adding no methods to its f1_2 base.
 */
package ads.remote;

import android.os.IBinder;

import com.google.android.gms.internal.ads.f1_2;

public final class MobileAdsSettingManagerProxy extends f1_2 {
  public MobileAdsSettingManagerProxy(IBinder iBinder, String str) {
    super(iBinder, str);
  }
}
