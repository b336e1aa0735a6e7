// Stand-in for e8_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class e8_2 extends java.util.AbstractList {
    public e8_2() {}
    public e8_2(java.util.List a0, com.google.android.gms.internal.ads.R6_2 a1) {}
    public Object get(int a0) { throw new IndexOutOfBoundsException(String.valueOf(a0)); }
    public int size() { return 0; }
}
