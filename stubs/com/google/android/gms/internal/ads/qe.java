// Stand-in for qe, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class qe {
    public java.util.List B;
    public qe() {}
}
