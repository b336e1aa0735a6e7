// Stand-in for U6_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class U6_2 implements java.util.Iterator {
    public U6_2() {}
    public U6_2(CharSequence a0) {}
    public boolean hasNext() { return false; }
    public Object next() { return null; }
}
