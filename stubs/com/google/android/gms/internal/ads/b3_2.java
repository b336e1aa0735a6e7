// Stand-in for com.google.android.gms.internal.ads.b3_2, the Mobile Ads SDK's asset loader through Play services
// (renamed; no served package holds it): no asset is fetched in this app, so it answers no response (null).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class b3_2 {
    public final Context context;

    public b3_2(Context context) {
        this.context = context;
    }

    public w0_2 A(A0_2 request) {
        return null;
    }
}
