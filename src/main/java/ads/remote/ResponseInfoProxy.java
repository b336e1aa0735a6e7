/*
 * Binder proxy fixed to the IResponseInfo descriptor and exposed as AdAttributes, adding no
 * methods.
 */
package ads.remote;

import android.os.IBinder;

import com.google.android.gms.internal.ads.f1_2;

public final class ResponseInfoProxy extends f1_2 implements AdAttributes {
  public ResponseInfoProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo");
  }
}
