/*
 * Abstract g1_2 base for stubs typed as IOnPaidEventListener, built with a null descriptor.
 */
package ads.remote;

import com.google.android.gms.internal.ads.g1_2;

public abstract class AdsProxyAbstract extends g1_2 implements IOnPaidEventListener {
  public static final int FLAG_NONE;
  static{
	  FLAG_NONE = 0;
  }
  protected AdsProxyAbstract() {
    super(null);
  }
}
