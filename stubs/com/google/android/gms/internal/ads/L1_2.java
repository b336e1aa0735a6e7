// Stand-in for a renamed GMS ads flag holding a string value, used by app/util3/AppUtils.kt.
package com.google.android.gms.internal.ads;

public class L1_2 {
    public Object value;

    public Object C() { return value; }
}
