/*
 * Abstract f1_2 subclass whose constructor passes null for both base arguments.
 */
package ads.remote;

import com.google.android.gms.internal.ads.f1_2;

public abstract class AdsProxyBase extends f1_2 {
  protected AdsProxyBase() {
    super(null, null);
  }
}
