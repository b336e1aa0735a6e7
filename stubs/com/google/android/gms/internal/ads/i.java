// Stand-in for i, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class i {
    public boolean B;
    public Object A;
    public i() {}
}
