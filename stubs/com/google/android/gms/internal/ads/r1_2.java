// Stand-in for com.google.android.gms.internal.ads.r1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// A configuration flag with its default value.
package com.google.android.gms.internal.ads;

public class r1_2 {
    public final Object defaultValue;
    public r1_2(Object defaultValue) { this.defaultValue = defaultValue; }
}
