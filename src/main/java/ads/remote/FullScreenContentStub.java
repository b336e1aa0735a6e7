/*
 * A k2_2 subclass whose overrides are all no-ops, with zzb always returning null.
 */
package ads.remote;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.k2_2;

public final class FullScreenContentStub extends k2_2 {
  public FullScreenContentStub(String str) {
    super(str);
  }

  @Override
  public final void H(IObjectWrapper iObjectWrapper, int i) {
  }

  /**
   * L is synchronized even though its body is empty, so each call still takes this object's lock.
   */
  @Override
  public final synchronized void L(IObjectWrapper iObjectWrapper) {
  }

  @Override
  public final void R(IObjectWrapper iObjectWrapper) {
  }

  @Override
  public final void U() {
  }

  @Override
  public final void X(IObjectWrapper iObjectWrapper) {
  }

  @Override
  public final void b(String str, IObjectWrapper iObjectWrapper) {
  }

  @Override
  public final IObjectWrapper zzb(String str) {
    return null;
  }

  @Override
  public final void zzc() {
  }
}
