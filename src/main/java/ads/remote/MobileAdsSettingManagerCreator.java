/*
 * RemoteCreator that turns a binder into a MobileAdsSettingManagerProxy for the
 * IMobileAdsSettingManagerCreator descriptor.
 */
package ads.remote;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class MobileAdsSettingManagerCreator extends RemoteCreator {
	
  public MobileAdsSettingManagerCreator(String str) {
    super(str);
  }
  
  @Override
  public final Object getRemoteCreator(IBinder iBinder) {
    // A null binder yields null rather than a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    // When the binder's local interface is already a proxy, that object is reused; otherwise a new
    // proxy wraps the binder.
    if (queryLocalInterface instanceof MobileAdsSettingManagerProxy) {
      return (MobileAdsSettingManagerProxy) queryLocalInterface;
    }
    return new MobileAdsSettingManagerProxy(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
  }
}
