// Stand-in for com.google.android.gms.internal.ads.k2_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

import ads.remote.*;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.k2_2;

public class k2_2 {
    public k2_2(Object a0) {}
    public void H(IObjectWrapper iObjectWrapper, int i) { }
    public void L(IObjectWrapper iObjectWrapper) { }
    public void R(IObjectWrapper iObjectWrapper) { }
    public void U() { }
    public void X(IObjectWrapper iObjectWrapper) { }
    public void b(String str, IObjectWrapper iObjectWrapper) { }
    public IObjectWrapper zzb(String str) { return null; }
    public void zzc() { }
}
